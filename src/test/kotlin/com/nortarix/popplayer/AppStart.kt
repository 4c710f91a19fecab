/*
 * Starts the app as a device would under Robolectric: the API url goes to a local
 * UpdateServerStub, a MediaStoreStub provider is filled from the folder, storage is granted and
 * the manifest's launcher activity is built; then it waits for the main screen's folders and
 * thumbnails, prints the title and readable texts, and may save a screenshot.
 */
package com.nortarix.popplayer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.nortarix.popplayer.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.MediaStoreStub
import standin.UpdateServerStub
import java.io.File

/**
 * The start command (README): the host's part, then the app from its launcher activity to the
 * main screen, whose visible texts are printed. -Dvideos=<folder> is the device's storage;
 * with -Drobolectric.graphicsMode=NATIVE (x86 only) the screen is also written to -Dshot.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val folder = File(System.getProperty("videos") ?: error("give the folder of videos: -Dvideos=<folder>"))
        val server = UpdateServerStub(System.getProperty("package_name", ""), Integer.getInteger("dialog_state", 0))
        // Set before any activity is built, so the address is already in place when the app first
        // runs.
        System.setProperty("popplayer.api.url", server.url())
        Host.reset()
        Robolectric.buildContentProvider(MediaStoreStub::class.java).create("media").get().index(folder)
        Host.grantStorage()

        val launcher = Host.app.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Host.app.packageName), 0)[0]
        val splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity::class.java)).setup().get()
        Host.idleFor(2600)
        val main = Host.startedActivity(splash, MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        val empty = main.findViewById<View>(R.id.empty_view)
        // The wait ends on either outcome of the scan, an adapter or the empty view, so an empty
        // folder also ends it.
        Host.waitFor("the folder scan") { list.adapter != null || empty.visibility == View.VISIBLE }
        Host.idleFor(500)
        // Every visible row must have a thumbnail drawable; with no rows the all check is true at
        // once.
        Host.waitFor("the folders' thumbnails") { (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.thumbnail).drawable != null } }

        println("== ${main.findViewById<Toolbar>(R.id.main_toolbar).title} ==")
        printTexts(main.window.decorView)
        server.stop()

        val shot = System.getProperty("shot")
        // Both -Dshot and the NATIVE graphics mode must be given, or no file is written.
        if (shot != null && System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = main.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(shot).absoluteFile.parentFile.mkdirs()
            File(shot).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $shot")
        }
    }

    /**
     * Each text a person can read on the screen, a row's texts on one line.
     */
    private fun printTexts(view: View) {
        // A hidden view, or one with no on-screen area, is skipped with its whole subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        // Texts placed directly in a Toolbar are left out, as the title is already printed as the
        // heading.
        if (view is TextView && view.text.isNotEmpty() && view.parent !is Toolbar) println(view.text)
        // Each RecyclerView child is one row: collect gathers its texts, which print on one
        // indented line separated by |.
        if (view is RecyclerView) {
            for (i in 0 until view.childCount) {
                val texts = ArrayList<CharSequence>()
                collect(view.getChildAt(i), texts)
                println("  " + texts.joinToString("  |  "))
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    private fun collect(view: View, texts: MutableList<CharSequence>) {
        if (!view.isShown) return
        // Unlike printTexts, only isShown is checked here, so a child with no on-screen area still
        // adds its text.
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
