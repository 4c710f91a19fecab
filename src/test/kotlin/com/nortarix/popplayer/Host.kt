package com.nortarix.popplayer

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.ToastUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import standin.MediaStoreStub
import java.io.File
import java.time.Duration

/**
 * The host's part for the tests: the device's storage and MediaStore, the permission, playable
 * media, and the app state that outlives one test in Robolectric's sandbox.
 */
object Host {

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Fresh preferences, click throttle, toast gate and selection for each test.
     */
    fun reset() {
        setStatic(PreferencesManager::class.java, "instance", null)
        PreferencesManager.init(app)
        setStatic(ClickThrottle::class.java, "lastCallTime", 0L)
        setStatic(ToastUtils::class.java, "lastShowTime", 0L)
        AppConfig.clearPaths()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 100) }
    }

    fun setStatic(type: Class<*>, name: String, value: Any?) {
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, value)
    }

    fun grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Files (relative paths) under the device's storage, indexed by a new MediaStore.
     */
    fun storage(vararg paths: String): File {
        val root = File(Environment.getExternalStorageDirectory(), "Movies")
        for (path in paths) {
            val file = File(root, path)
            file.parentFile!!.mkdirs()
            file.writeBytes(ByteArray(1000 + path.length))
        }
        mediaStore = Robolectric.buildContentProvider(MediaStoreStub::class.java).create("media").get()
        mediaStore.index(root)
        return root
    }

    lateinit var mediaStore: MediaStoreStub

    /**
     * A file that comes later, which the MediaStore indexes.
     */
    fun add(root: File, path: String) {
        val file = File(root, path)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(1000))
        mediaStore.index(file.parentFile!!)
    }

    /**
     * The player's state: 1 preparing, 2 playing, 5 paused, 6 complete, 7 error.
     */
    fun state(player: Any): Int = field(player, "mCurrentState") as Int

    fun field(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    /**
     * Runs the main thread until the condition holds; scans and the network work on other threads,
     * and the main thread's clock moves on with the real one.
     */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idleFor(10)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * A user's tap; the app lets one tap through per half second.
     */
    fun tap(view: View) {
        check(view.isEnabled && view.isShown) { "a user cannot tap $view" }
        setStatic(ClickThrottle::class.java, "lastCallTime", 0L)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The classes of the activities started from this one, taken off its list.
     */
    fun startedClasses(from: Activity): List<String?> =
            generateSequence { shadowOf(from).nextStartedActivity }.map { it.component?.className }.toList()

    /**
     * A list laid out in full, as on a tall screen, so each of its items can be tapped.
     */
    fun laidOut(items: RecyclerView): RecyclerView {
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        items.layout(0, 0, 1000, 20000)
        return items
    }

    fun item(items: RecyclerView, position: Int): View = laidOut(items).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The user pulls the list down.
     */
    fun pullToRefresh(refresh: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun <T : Activity> startedActivity(from: Activity, type: Class<T>): T {
        var intent = shadowOf(from).nextStartedActivity
        while (intent.component == null) intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component} instead of $type" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
