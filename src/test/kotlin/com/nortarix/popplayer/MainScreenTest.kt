/*
 * Drives MainActivity under Robolectric against files that Host writes and indexes, and checks
 * what the user sees: the folder rows, the empty view, rescans, the URL dialog and the folder
 * menu. Each test starts from Host.reset, and most grant the storage permission before building
 * the activity. The main helper builds a new activity and runs the main looper until the refresh
 * spinner stops. The rows helper then reads the name and count from each laid-out child. Dialogs
 * are reached through ShadowDialog's latest dialog, and their buttons are pressed with Host.tap,
 * which clears the click throttle before each click.
 */
package com.nortarix.popplayer

import android.app.Dialog
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.bumptech.glide.Glide
import com.nortarix.popplayer.activity.MainActivity
import com.nortarix.popplayer.activity.PlayerActivity
import com.nortarix.popplayer.adapters.FolderListAdapter
import com.nortarix.popplayer.dialog.FolderMenuDialog
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import java.io.File
import java.text.SimpleDateFormat

/**
 * The main screen: its video folders, opening a URL and the folder menu.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Runs before every test, so that preferences and the static throttle and toast times left by
     * an earlier test in the same sandbox start fresh.
     */
    @Before
    fun setUp() = Host.reset()

    /**
     * Each call builds a new activity and so a new scan, which lets a test change a setting and
     * call it again to see the setting applied.
     */
    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scan runs off the main thread and keeps the spinner on while it works, so waiting
        // for the spinner to stop means the rows are final before anyone reads them.
        Host.waitFor("the scan") { !main.findViewById<SwipeRefreshLayout>(R.id.srl_refresh).isRefreshing }
        return main
    }

    /**
     * Reads only the children the RecyclerView has laid out. Each row is joined as name, space and
     * count, for example "Alpha 2".
     */
    private fun rows(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.txt_folder_name).text.toString() + " " +
                    row.findViewById<TextView>(R.id.txt_file_count).text
        }
    }

    @Test
    fun listsOneRowPerFolderSortedByNameIgnoringCase() {
        Host.grantStorage()
        // Five files give three folders. Alpha holds b.mkv and c.avi, so its count is 2, and
        // notes.txt is not counted in gamma.
        Host.storage("beta/a.mp4", "Alpha/b.mkv", "Alpha/c.avi", "gamma/d.mp4", "gamma/notes.txt")
        // a row whose folder cannot be listed leaves the others listed
        Host.mediaStore.insert(MediaStore.Files.getContentUri("external"),
                ContentValues().apply { put("_data", "/stray.mp4"); put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) })
        // The rows come out ordered by name, whatever the order the files were written in.
        assertEquals(listOf("Alpha 2", "beta 1", "gamma 1"), rows(main()))
    }

    @Test
    fun aHeaderRowComesBeforeTheFolders() {
        // The VideoDir objects are built by hand, so this test needs neither storage nor a scan.
        val dirs = listOf("one", "two").map { name -> VideoDir().also { it.setName(name); it.setDirPath("/videos/$name") } }
        val list = RecyclerView(Host.app)
        list.layoutManager = LinearLayoutManager(Host.app)
        list.adapter = FolderListAdapter(Host.app, Glide.with(Host.app), dirs, ArrayList(), true)
        // Without a measure and layout the list would have no children. Laid out at 1000 by up to
        // 20000 pixels, all three items become children.
        Host.laidOut(list)
        // Two folders give three children: the header at position 0 and the folders at 1 and 2, in
        // the order given.
        assertEquals(3, list.childCount)
        assertEquals(listOf("one", "two"), (1..2).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_folder_name).text.toString() })
    }

    @Test
    fun showsTheEmptyViewWithoutVideos() {
        Host.grantStorage()
        // The only file is a .txt, so the scan finds no video folder.
        Host.storage("docs/notes.txt")
        val main = main()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_view).visibility)
        // With nothing to list, the refresh layout and its list are gone and only the empty view
        // shows.
        assertEquals(View.GONE, main.findViewById<View>(R.id.srl_refresh).visibility)
    }

    @Test
    fun pullToRefreshAndMenuRefreshRescan() {
        Host.grantStorage()
        val root = Host.storage("one/a.mp4")
        val main = main()
        assertEquals(listOf("one 1"), rows(main))

        // Host.add writes the file and re-indexes just its folder in the same MediaStore, so the
        // activity shows the new row only after it rescans.
        Host.add(root, "two/b.mp4")
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
        // Calls the refresh listener the activity registered, which is the same path a swipe
        // takes, without playing out the gesture.
        Host.pullToRefresh(refresh)
        // Waiting on the row count, rather than a fixed time, keeps the check independent of how
        // long the scan thread takes.
        Host.waitFor("the rescan") { rows(main).size == 2 }

        Host.add(root, "three/c.mp4")
        shadowOf(main).clickMenuItem(R.id.refresh)
        Host.waitFor("the menu rescan") { !refresh.isRefreshing }
        // Three folders with one video each, sorted by name: one, three, two.
        assertEquals(listOf("one 1", "three 1", "two 1"), rows(main))
    }

    @Test
    fun menuRefreshWithoutThePermissionOpensTheAppSettings() {
        // Built directly rather than through main(), with no permission granted, so there is no
        // scan to wait for.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the started-activity list, so the started activity read next is the one the
        // refresh item causes.
        Host.startedClasses(main)
        shadowOf(main).clickMenuItem(R.id.refresh)
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, settings.intent.component!!.className)
        // Without the permission, the refresh item starts the EasyPermissions settings holder for
        // a result with this request code.
        assertEquals(1003, settings.requestCode)
    }

    @Test
    fun hiddenCacheAndExtraFilesFollowTheSettings() {
        Host.grantStorage()
        // Four folders: plain is ordinary, .private starts with a dot, cache holds a .nomedia file
        // beside c.mp4, and dvd holds only a .vob file.
        Host.storage("plain/a.mp4", ".private/b.mp4", "cache/.nomedia", "cache/c.mp4", "dvd/d.vob")
        assertEquals(listOf("plain 1"), rows(main()))

        PreferencesManager.getInstance().putBoolean("status_hide_file", true)
        // The dotted name sorts first, so .private comes before plain.
        assertEquals(listOf(".private 1", "plain 1"), rows(main()))

        PreferencesManager.getInstance().putBoolean("status_cache_file", true)
        assertEquals(listOf(".private 1", "cache 1", "plain 1"), rows(main()))

        // Adding vob to extension_key makes the .vob file count as a video, which brings in dvd.
        PreferencesManager.getInstance().putStringList("extension_key", listOf("vob"))
        assertEquals(listOf(".private 1", "cache 1", "dvd 1", "plain 1"), rows(main()))
    }

    /**
     * Opens the URL menu item, types the text into the dialog's input field and taps its positive
     * button. Returns the dialog.
     */
    private fun urlDialog(main: MainActivity, text: String): MaterialDialog {
        shadowOf(main).clickMenuItem(R.id.url)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        Host.tap(dialog.getActionButton(WhichButton.POSITIVE))
        return dialog
    }

    @Test
    fun theUrlDialogChecksTheInputAndPlaysAWebUrl() {
        Host.grantStorage()
        val main = main()
        // Drains earlier starts, so the later check for an empty list covers only the two bad
        // inputs.
        Host.startedClasses(main)
        urlDialog(main, "")
        assertEquals(main.getString(R.string.empty_url), ShadowToast.getTextOfLatestToast())
        // Zeroing lastShowTime reopens the toast gate. Without it, the second toast, coming right
        // after the first, could be held back and the check would read the old text.
        Host.setStatic(com.nortarix.popplayer.utils.ToastUtils::class.java, "lastShowTime", 0L)
        urlDialog(main, "not a url")
        assertEquals(main.getString(R.string.tips_invalid_url), ShadowToast.getTextOfLatestToast())
        assertTrue(Host.startedClasses(main).isEmpty())

        // A well-formed web URL starts PlayerActivity with source_from set to home_page.
        urlDialog(main, "http://example.com/videos/clip.mp4")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("home_page", intent.getStringExtra("source_from"))
        // Robolectric only records the started intent, so the player is built from that intent by
        // hand.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        Host.idleFor(500)
        // The title is the last path segment of the URL.
        assertEquals("clip.mp4", player.getPlayer().titleTextView.text.toString())
        assertEquals("http://example.com/videos/clip.mp4", player.getPlayer().playingMode.url)
        // Host.reset makes the shadow media player report 60 000 ms for every source, which lets
        // the URL reach state 2, playing.
        Host.waitFor("playback") { Host.state(player.getPlayer()) == 2 }
    }

    /**
     * Taps the menu icon on a laid-out row and returns the FolderMenuDialog it raises, checking
     * that it is showing.
     */
    private fun openFolderMenu(main: MainActivity, row: Int): FolderMenuDialog {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        Host.tap(list.getChildAt(row).findViewById(R.id.menuIcon))
        val menu = ShadowDialog.getLatestDialog() as FolderMenuDialog
        assertTrue(menu.isShowing)
        return menu
    }

    @Test
    fun theFolderMenuDeletesAFolderAfterAsking() {
        Host.grantStorage()
        val root = Host.storage("keep/a.mp4", "trash/b.mp4", "trash/c.mp4")
        val main = main()
        // Rows sort as keep then trash, so row 1 is the folder with two files.
        val menu = openFolderMenu(main, 1)
        assertEquals("trash", menu.findViewById<TextView>(R.id.menu_title).text.toString())
        // The first menu item closes the menu and asks for confirmation in a MaterialDialog. It
        // does not delete at once.
        Host.tap(menu.findViewById(R.id.menu_item1))
        assertFalse(menu.isShowing)
        val ask = ShadowDialog.getLatestDialog() as MaterialDialog
        Host.tap(ask.getActionButton(WhichButton.POSITIVE))
        // Only after the positive button do both files go and a rescan leave just keep.
        Host.waitFor("the delete and rescan") { rows(main) == listOf("keep 1") }
        assertFalse(File(root, "trash/b.mp4").exists())
        assertFalse(File(root, "trash/c.mp4").exists())
        assertTrue(File(root, "keep/a.mp4").exists())
    }

    @Test
    fun theFolderMenuShowsTheProperties() {
        Host.grantStorage()
        val root = Host.storage("clips/a.mp4", "clips/b.mp4")
        // date_added is stored in seconds, so the local midnight of that day in milliseconds is
        // divided by 1000.
        val added = SimpleDateFormat("yyyy-MM-dd").parse("2021-06-15")!!.time / 1000
        // With no selection, the update sets the date on both indexed clips.
        Host.mediaStore.update(MediaStore.Files.getContentUri("external"), ContentValues().apply { put("date_added", added) }, null, null)
        val main = main()
        // The third menu item opens the properties dialog for row 0, clips.
        Host.tap(openFolderMenu(main, 0).findViewById(R.id.menu_item3))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val view = dialog.getCustomView()
        assertEquals("Location: " + File(root, "clips").absolutePath, view.findViewById<TextView>(R.id.tv_dialog_location).text.toString())
        assertEquals("Videos: 2 videos", view.findViewById<TextView>(R.id.tv_dialog_count).text.toString())
        // Each file is 1000 bytes plus its path length, here 1011, so the folder holds 2022 bytes.
        // Only the label's prefix is checked, because the size text format is left to the app.
        assertTrue(view.findViewById<TextView>(R.id.tv_dialog_size).text.toString().startsWith("Size: "))
        // The stored seconds come back formatted as the same day.
        assertEquals("Date: 2021-06-15", view.findViewById<TextView>(R.id.tv_dialog_date).text.toString())
    }
}
