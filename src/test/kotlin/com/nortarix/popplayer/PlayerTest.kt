/*
 * Plays a folder of three clips in PlayerActivity, and files handed over by other apps, and checks
 * playback, the controls and the settings that steer them. play writes the files through
 * Host.storage, lists them in an IntentDirModel and hands that to launch. launch builds the
 * activity, gives its window focus and waits until the player's state is 2, playing. Each launch
 * rewrites the fields root, activity and controller, so later steps act on the newest activity,
 * and some tests destroy the old one first through the controller. Player internals are read by
 * reflection through Host.field and Host.state, and Host.reset makes every source 60 000 ms long,
 * which fixes the times and positions the tests expect.
 */
package com.nortarix.popplayer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.lxj.xpopup.core.BasePopupView
import com.nortarix.popplayer.activity.PlayerActivity
import com.nortarix.popplayer.models.IntentDirModel
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.player.MainListVideoPlayer
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.views.BottomListPopup
import com.nortarix.popplayer.views.RightListPopup
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Playing a folder, and playing a file from outside the app.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * Set by play, or by a test, before launch. path resolves clip names under it.
     */
    private lateinit var root: File
    private lateinit var activity: PlayerActivity
    /**
     * Kept so tests can drive the lifecycle: pause, resume, stop, destroy and newIntent.
     */
    private lateinit var controller: ActivityController<PlayerActivity>
    /**
     * The folder's list in order. play's start argument indexes it, so 1 starts at b.mp4.
     */
    private val names = arrayOf("a.mp4", "b.mp4", "c.mp4")

    @Before
    fun setUp() {
        Host.reset()
        Host.grantStorage()
    }

    private fun path(name: String) = File(root, "clips/$name").absolutePath

    /**
     * The player on the folder's list, started at the given video, once it plays.
     */
    private fun play(start: Int): MainListVideoPlayer {
        // Host.storage makes a new MediaStore on each call, so calling play again in one test
        // re-creates the files and the index.
        root = Host.storage(*names.map { "clips/$it" }.toTypedArray())
        val model = IntentDirModel()
        // The list holds each file's path and name in order. The previous and next buttons, the
        // playlist and the end-of-video modes all follow this order.
        model.mediaList = ArrayList(names.map { name -> Media().also { it.setPath(path(name)); it.setName(name) } })
        model.videoPath = path(names[start])
        model.videoTitle = names[start]
        model.dirName = "clips"
        // The whole model travels in the media_model extra.
        return launch(Intent(Host.app, PlayerActivity::class.java).putExtra("media_model", model))
    }

    private fun launch(intent: Intent): MainListVideoPlayer {
        controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        activity = controller.get()
        controller.windowFocusChanged(true)
        val player = activity.getPlayer()
        // Fails after Host.waitFor's 10 seconds if the player never reaches state 2.
        Host.waitFor("playback") { Host.state(player) == 2 }
        return player
    }

    private fun title(player: MainListVideoPlayer) = player.titleTextView.text.toString()

    private fun <T : View> view(player: MainListVideoPlayer, id: Int): T = player.findViewById(id)

    /**
     * Returns the resource id the ImageView's drawable was created from. Tests compare it with
     * fixed ids for the icons' states.
     */
    private fun image(player: MainListVideoPlayer, id: Int) = shadowOf(view<ImageView>(player, id).drawable).createdFromResId

    @Test
    fun playsPausesAndShowsTheProgress() {
        val player = play(1)
        assertEquals("b.mp4", title(player))
        assertEquals("file://" + path("b.mp4"), player.playingMode.url)
        assertEquals(2131230913, image(player, R.id.start))
        // The main looper's clock moves 15.5 s, which the player's timer reads as its position.
        Host.idleFor(15_500)
        assertEquals("00:15", view<TextView>(player, R.id.current).text.toString())
        assertEquals("01:00", view<TextView>(player, R.id.total).text.toString())
        // 15 500 of 60 000 ms is 25.8 percent, which shows as 25.
        assertEquals(25, player.findViewById<android.widget.SeekBar>(R.id.progress).progress)

        assertEquals("the controls hide while the video plays", View.INVISIBLE, view<View>(player, R.id.ll_bottom_all_layout).visibility)
        // The controls hid during play, so they are brought back before their buttons are tapped.
        showControls(player)
        Host.tap(view(player, R.id.start))
        // The first tap on start pauses (state 5) and swaps the icon. The second resumes (state
        // 2).
        assertEquals(5, Host.state(player))
        assertEquals(2131230914, image(player, R.id.start))
        Host.tap(view(player, R.id.start))
        assertEquals(2, Host.state(player))
    }

    @Test
    fun nextAndPreviousStopAtTheEnds() {
        val player = play(1)
        Host.tap(view(player, R.id.iv_previous))
        assertEquals("a.mp4", title(player))
        // At the first item, previous keeps a.mp4 and shows the water_playing_first toast.
        Host.tap(view(player, R.id.iv_previous))
        assertEquals(activity.getString(R.string.water_playing_first), ShadowToast.getTextOfLatestToast())
        assertEquals("a.mp4", title(player))
        Host.tap(view(player, R.id.iv_next))
        Host.tap(view(player, R.id.iv_next))
        assertEquals("c.mp4", title(player))
        // Waits until c.mp4 plays before the last next, so the finishing check acts on a settled
        // player.
        Host.waitFor("c.mp4 to play") { Host.state(player) == 2 }
        assertFalse(activity.isFinishing)
        Host.tap(view(player, R.id.iv_next))
        // Next at the last item finishes the activity, where previous at the first only shows a
        // toast.
        assertTrue("next at the last video closes the player", activity.isFinishing)
    }

    /**
     * Looks one level under the decor view and takes a popup to be the first child of a ViewGroup
     * found there. Returns null when no such child exists, which the tests read as no popup shown.
     */
    private fun shownPopup(): BasePopupView? {
        val decor = activity.window.decorView as ViewGroup
        for (i in 0 until decor.childCount) {
            val shade = decor.getChildAt(i) as? ViewGroup ?: continue
            if (shade.childCount > 0 && shade.getChildAt(0) is BasePopupView) return shade.getChildAt(0) as BasePopupView
        }
        return null
    }

    /**
     * Lays the popup's list out so every item has a view holder to read or tap.
     */
    private fun popupItems(popup: BasePopupView): RecyclerView = Host.laidOut(popup.findViewById(R.id.popup_list_view))

    @Test
    fun thePlaylistPopupIsAtTheBottomInPortraitAndOnTheRightInLandscape() {
        val player = play(0)
        Host.tap(view(player, R.id.iv_player_list))
        val bottom = shownPopup() as BottomListPopup
        assertEquals("clips", bottom.findViewById<TextView>(R.id.tv_list_dir_name).text.toString())
        val items = popupItems(bottom)
        assertEquals(3, items.adapter!!.itemCount)
        val playing = items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.media_item_name_text)
        // Item 0 is the video now playing, and its name is drawn in orange_50.
        assertEquals(activity.getColor(R.color.orange_50), playing.currentTextColor)
        Host.tap(items.findViewHolderForAdapterPosition(2)!!.itemView)
        // Picking an item closes the popup and plays that item.
        assertNull("picking closes the popup", shownPopup())
        assertEquals("c.mp4", title(player))
        Host.waitFor("c.mp4 to play") { Host.state(player) == 2 }

        Host.tap(player.changeScreenLayout)
        // changeScreenLayout asks for landscape. From then on, the list opens as a RightListPopup
        // rather than a bottom one.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        Host.tap(view(player, R.id.iv_player_list))
        val right = shownPopup() as RightListPopup
        Host.tap(popupItems(right).findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("b.mp4", title(player))
        Host.tap(player.changeScreenLayout)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun thePlayModeCyclesAndIsSaved() {
        val player = play(0)
        Host.tap(view(player, R.id.iv_player_list))
        val popup = shownPopup() as BottomListPopup
        val label = popup.findViewById<TextView>(R.id.tv_list_play_sort_name)
        assertEquals(activity.getString(R.string.play_mode_order), label.text.toString())
        // Starting from order, each tap moves to the next mode: random 114, single 112, loop all
        // 113, then back to order 111. Each step writes its code to play_model.
        val modes = listOf(114 to R.string.play_mode_random, 112 to R.string.play_mode_single,
                113 to R.string.play_mode_loop_all, 111 to R.string.play_mode_order)
        for ((mode, text) in modes) {
            Host.tap(popup.findViewById(R.id.iv_list_play_sort_pic))
            assertEquals(activity.getString(text), label.text.toString())
            assertEquals(mode, PreferencesManager.getInstance().getInt("play_model"))
        }
    }

    /**
     * Idling 61 s passes the 60 s length. Then it waits for one of three results: a new start (2),
     * completion (6) or the activity finishing.
     */
    private fun finishVideo(player: MainListVideoPlayer) {
        Host.idleFor(61_000)
        Host.waitFor("the next video") { Host.state(player) == 2 || Host.state(player) == 6 || activity.isFinishing }
    }

    @Test
    fun theEndOfAVideoFollowsThePlayMode() {
        var player = play(1)
        finishVideo(player)
        // In order, b.mp4 ends and c.mp4 follows. After c.mp4 the activity finishes.
        assertEquals("in order: the next one", "c.mp4", title(player))
        finishVideo(player)
        assertTrue("in order, after the last: the player closes", activity.isFinishing)

        PreferencesManager.getInstance().putInt("play_model", 112)
        // Each play builds a fresh activity. The finished one is left as it is.
        player = play(1)
        finishVideo(player)
        assertEquals("repeat one", "b.mp4", title(player))
        assertEquals(2, Host.state(player))

        PreferencesManager.getInstance().putInt("play_model", 113)
        player = play(2)
        finishVideo(player)
        // Loop all from c.mp4, the last item, wraps to a.mp4.
        assertEquals("repeat all wraps", "a.mp4", title(player))

        PreferencesManager.getInstance().putInt("play_model", 114)
        player = play(0)
        finishVideo(player)
        // The shuffle pick is random, so only continued playing is checked, not the title.
        assertEquals("shuffle plays on", 2, Host.state(player))

        PreferencesManager.getInstance().putInt("play_model", 111)
        // With status_auto_play at 1, the video stops at state 6 on a.mp4 and nothing follows, as
        // the assertion's message says.
        PreferencesManager.getInstance().putInt("status_auto_play", 1)
        player = play(0)
        finishVideo(player)
        assertEquals("without auto play the video ends", 6, Host.state(player))
        assertEquals("a.mp4", title(player))
    }

    @Test
    fun theSameVideoResumesWhereItStoppedWhenRecoveryIsOn() {
        var player = play(1)
        Host.idleFor(20_000)
        // Destroying after 20 s stores the url and a position of at least 20 000 ms under
        // last_player_url and last_player_progress.
        controller.pause().stop().destroy()
        assertEquals("file://" + path("b.mp4"), PreferencesManager.getInstance().getString("last_player_url", null))
        val saved = PreferencesManager.getInstance().getInt("last_player_progress")
        assertTrue(saved >= 20_000)

        // Clears the dialogs Robolectric remembers, so getLatestDialog can only return one raised
        // by the new activity.
        ShadowDialog.reset()
        player = play(1)
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(prompt.isShowing)
        // The same url starts again at or past the saved position, and a prompt shows. After 3.1 s
        // of idling the prompt is gone.
        assertTrue(player.currentPositionWhenPlaying >= saved)
        Host.idleFor(3_100)
        assertFalse("the prompt goes after 3 s", prompt.isShowing)

        controller.pause().stop().destroy()
        // With status_recovery at 1, no prompt appears and playback starts under 1 s, not at the
        // saved point.
        PreferencesManager.getInstance().putInt("status_recovery", 1)
        ShadowDialog.reset()
        player = play(1)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(player.currentPositionWhenPlaying < 1_000)
    }

    @Test
    fun theSpeedDialogStepsByFiveHundredthsBetweenAQuarterAndFour() {
        val player = play(0)
        Host.tap(view(player, R.id.rl_player_speed))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val speed = dialog.getCustomView()
        val result = speed.findViewById<TextView>(R.id.tv_speed_set_result)
        assertEquals("1.0X", result.text.toString())
        // One plus tap moves 1.0 to 1.05. The dialog's label, the player's label and the player's
        // speed all follow.
        Host.tap(speed.findViewById(R.id.iv_speed_set_plus))
        assertEquals("1.05X", result.text.toString())
        assertEquals("1.05X", view<TextView>(player, R.id.tv_player_speed).text.toString())
        assertEquals(1.05f, player.speed, 0.001f)
        // Host.tap clears the click throttle each time, so all 80 taps count. From 1.05, 80 steps
        // would reach 5.05, but the speed stops at 4.0.
        repeat(80) { Host.tap(speed.findViewById(R.id.iv_speed_set_plus)) }
        assertEquals("4.0X", result.text.toString())
        // From 4.0, 80 steps down would reach 0.0, but the speed stops at 0.25.
        repeat(80) { Host.tap(speed.findViewById(R.id.iv_speed_set_minus)) }
        assertEquals("0.25X", result.text.toString())
        assertEquals(0.25f, player.speed, 0.001f)
        Host.tap(speed.findViewById(R.id.iv_speed_set_close))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun muteTogglesTheSound() {
        val audio = Host.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The music volume is set to 6 before playing, so muting has a level to return to.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0)
        val player = play(0)
        assertEquals(2131230925, image(player, R.id.iv_player_volume))
        Host.tap(view(player, R.id.iv_player_volume))
        // Muting sets the music stream to 0. Unmuting restores the earlier 6 rather than a
        // default, and each state has its own icon.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(2131230912, image(player, R.id.iv_player_volume))
        Host.tap(view(player, R.id.iv_player_volume))
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(2131230925, image(player, R.id.iv_player_volume))
    }

    @Test
    fun aScreenshotIsSavedAsJpegInTheChosenFolderAtTheChosenQuality() {
        val folder = File(Host.app.filesDir, "shots")
        PreferencesManager.getInstance().putString("image_save_path", folder.absolutePath)
        // Index 1 of the quality setting is expected to give quality 60 in the saved JPEG.
        PreferencesManager.getInstance().putInt("image_quality_index", 1)
        val player = play(0)
        Host.tap(view(player, R.id.iv_screenshot))
        val shot = folder.listFiles()!!.single()
        // The file is named POP followed by digits, with a .jpg extension.
        assertTrue(shot.name.matches(Regex("POP-\\d+\\.jpg")))
        assertEquals("quality 60", 13, firstLuminanceQuantizer(shot.readBytes()))
        assertEquals(activity.getString(R.string.screenshot_saved), ShadowToast.getTextOfLatestToast())

        // a folder that cannot be made: the failure toast
        File(Host.app.filesDir, "plain").writeText("")
        PreferencesManager.getInstance().putString("image_save_path", File(Host.app.filesDir, "plain/shots").absolutePath)
        // Reopens the toast gate, so the failure toast is not held back after the saved toast.
        Host.setStatic(com.nortarix.popplayer.utils.ToastUtils::class.java, "lastShowTime", 0L)
        Host.tap(view(player, R.id.iv_screenshot))
        assertEquals(activity.getString(R.string.screenshot_failed), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The first value of a JPEG's luminance quantization table: 13 at quality 60 (80 gives 6, 40
     * gives 20).
     */
    private fun firstLuminanceQuantizer(jpeg: ByteArray): Int {
        // Looks for the 0xFF 0xDB marker that opens a quantization table. Two length bytes and one
        // precision and table byte follow it, so the first value sits 5 bytes past the marker.
        // Stopping 5 bytes before the end keeps i + 5 in range.
        for (i in 0 until jpeg.size - 5) {
            if (jpeg[i] == 0xFF.toByte() && jpeg[i + 1] == 0xDB.toByte()) return jpeg[i + 5].toInt() and 0xFF
        }
        throw AssertionError("not a JPEG")
    }

    /**
     * A tap on the picture, which brings the hidden controls back.
     */
    private fun showControls(player: MainListVideoPlayer) {
        // If the bottom progress row already shows, no tap is sent. Otherwise a down and up on the
        // picture, then 400 ms of idling, bring the controls back.
        if (view<View>(player, R.id.layout_bottom_progress).isShown) return
        touch(player, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(player, MotionEvent.ACTION_UP, 100f, 100f)
        Host.idleFor(400)
    }

    private fun touch(player: MainListVideoPlayer, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Touches go to surface_container, which takes the gestures over the picture. Down and up
        // share one timestamp, so together they read as an instant tap.
        view<View>(player, R.id.surface_container).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Sends a down, a move to the midpoint and a move to the end, then runs check while the finger
     * is still down. The overlay dialogs are read before the up, because after it their fields are
     * null.
     */
    private fun drag(player: MainListVideoPlayer, fromX: Float, fromY: Float, toX: Float, toY: Float, check: () -> Unit) {
        touch(player, MotionEvent.ACTION_DOWN, fromX, fromY)
        touch(player, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2)
        touch(player, MotionEvent.ACTION_MOVE, toX, toY)
        check()
        touch(player, MotionEvent.ACTION_UP, toX, toY)
    }

    @Test
    fun dragsSeekAndChangeTheVolumeAndBrightnessWithOverlays() {
        val player = play(0)
        val w = player.width.toFloat()
        val h = player.height.toFloat()
        // A sideways drag across 60 percent of the width at mid-height raises the seek overlay.
        drag(player, w * 0.2f, h / 2, w * 0.8f, h / 2) {
            assertTrue((Host.field(player, "mProgressDialog") as android.app.Dialog).isShowing)
        }
        assertNull(Host.field(player, "mProgressDialog"))
        Host.idleFor(400)
        // After release and 400 ms of idling, the position is past 30 s, well ahead of where it
        // was.
        assertTrue("seeked forward", player.currentPositionWhenPlaying > 30_000)

        // An upward drag at 80 percent of the width, the right side, raises the volume overlay.
        drag(player, w * 0.8f, h * 0.8f, w * 0.8f, h * 0.2f) {
            assertTrue((Host.field(player, "mVolumeDialog") as android.app.Dialog).isShowing)
        }
        assertNull(Host.field(player, "mVolumeDialog"))
        // An upward drag at 20 percent of the width, the left side, raises the brightness overlay
        // with a percent label. The window brightness ends above 0.5.
        drag(player, w * 0.2f, h * 0.8f, w * 0.2f, h * 0.3f) {
            val brightness = Host.field(player, "mBrightnessDialogTv") as TextView
            assertTrue(brightness.text.endsWith("%"))
            assertTrue((Host.field(player, "mBrightnessDialog") as android.app.Dialog).isShowing)
        }
        assertTrue(activity.window.attributes.screenBrightness > 0.5f)
    }

    /**
     * A finger's tap on the window where the view lies.
     */
    private fun tapAt(target: View) {
        // Unlike performClick, this dispatches at the view's centre in window coordinates through
        // the decor view. Whatever lies on top at that point gets the touch.
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        val now = SystemClock.uptimeMillis()
        Host.setStatic(ClickThrottle::class.java, "lastCallTime", 0L)
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down, then 100 ms of idling lets the click run.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        Host.idleFor(100)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theLockKeepsTouchesFromTheControls() {
        val player = play(0)
        val controls = listOf(R.id.back, R.id.iv_screenshot, R.id.progress, R.id.iv_previous, R.id.start,
                R.id.iv_next, R.id.rl_player_speed, R.id.iv_player_list, R.id.fullscreen, R.id.iv_lock_screen)
        // Lists the controls currently shown, in the order of controls, so it can be compared with
        // that list or with a part of it.
        fun shown() = controls.filter { view<View>(player, it).isShown }
        Host.tap(view(player, R.id.iv_lock_screen))
        assertEquals(2131230907, image(player, R.id.iv_lock_screen))
        assertEquals("locked, only the lock button shows", listOf(R.id.iv_lock_screen), shown())
        // While locked, a tap where next lies does not skip to b.mp4. It only hides the lock row.
        tapAt(view(player, R.id.iv_next))
        assertEquals("a tap where next was only hides the lock row", "a.mp4", title(player))
        assertEquals(emptyList<Int>(), shown())
        // While locked, a sideways drag raises no seek overlay and brings back only the lock
        // button.
        drag(player, player.width * 0.2f, player.height / 2f, player.width * 0.8f, player.height / 2f) {
            assertNull(Host.field(player, "mProgressDialog"))
        }
        assertEquals("a drag brings back the lock row alone", listOf(R.id.iv_lock_screen), shown())
        Host.tap(view(player, R.id.iv_lock_screen))
        assertEquals(2131230923, image(player, R.id.iv_lock_screen))
        assertEquals(View.VISIBLE, view<View>(player, R.id.layout_top).visibility)
        assertEquals(controls, shown())
        val bottomRow = view<ViewGroup>(player, R.id.layout_bottom_control)
        for (control in listOf(R.id.iv_lock_screen, R.id.iv_previous, R.id.start, R.id.iv_next, R.id.rl_player_speed,
                R.id.iv_player_list, R.id.rl_player_change_screen, R.id.fullscreen).map { bottomRow.findViewById<View>(it) }) {
            // A control counts as wholly on screen when its visible global rectangle is as wide
            // and as tall as the control itself.
            val onScreen = Rect()
            assertTrue("${control.resources.getResourceEntryName(control.id)} lies wholly on screen",
                    control.isShown && control.getGlobalVisibleRect(onScreen) && onScreen.width() == control.width && onScreen.height() == control.height)
        }
        // After 5 s without a touch, all controls hide.
        Host.idleFor(5_000)
        assertEquals(emptyList<Int>(), shown())
        // A tap at 10, 10 on the picture brings back every control, and next then works again.
        touch(player, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(player, MotionEvent.ACTION_UP, 10f, 10f)
        Host.idleFor(400)
        assertEquals("a tap on the picture brings the controls back", controls, shown())
        tapAt(view(player, R.id.iv_next))
        assertEquals("b.mp4", title(player))
    }

    @Test
    fun theDisplayTypeCyclesAndIsRememberedWhenTheScreenSettingIsOn() {
        var player = play(0)
        assertEquals(2131230917, image(player, R.id.iv_screen_control))
        // Each tap moves to the next display type and icon. The first sets GSYVideoType's show
        // type to 4 and shows the screen_16_9 label for under 1.6 s.
        Host.tap(view(player, R.id.iv_screen_control))
        assertEquals(2131230918, image(player, R.id.iv_screen_control))
        assertEquals(4, GSYVideoType.getShowType())
        val label = view<TextView>(player, R.id.tv_screen_type)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(activity.getString(R.string.screen_16_9), label.text.toString())
        Host.idleFor(1_600)
        assertEquals(View.GONE, label.visibility)
        Host.tap(view(player, R.id.iv_screen_control))
        assertEquals(2131230919, image(player, R.id.iv_screen_control))
        // The second tap stores 2 under show_screen_type.
        assertEquals(2, PreferencesManager.getInstance().getInt("show_screen_type"))

        controller.pause().stop().destroy()
        player = play(0)
        // The stored type is not applied while status_screen is off, so the first icon returns.
        assertEquals("the setting is off", 2131230917, image(player, R.id.iv_screen_control))
        PreferencesManager.getInstance().putBoolean("status_screen", true)
        controller.pause().stop().destroy()
        player = play(0)
        // With status_screen on, the new activity starts with the saved type's icon.
        assertEquals(2131230919, image(player, R.id.iv_screen_control))
    }

    @Test
    fun fullScreenIsACopyThatPlaysOnAndHandsBack() {
        val player = play(0)
        showControls(player)
        Host.tap(view(player, R.id.fullscreen))
        // Full screen makes a separate MainListVideoPlayer attached to the content view, which
        // keeps playing a.mp4.
        val full = player.currentPlayer as MainListVideoPlayer
        assertTrue(full !== player)
        assertTrue(full.isIfCurrentIsFullscreen)
        assertEquals(activity.findViewById<ViewGroup>(android.R.id.content), full.parent)
        assertEquals("a.mp4", title(full))
        assertEquals(2, Host.state(full))

        // Next is tapped on the original player's button, yet the change shows in the full-screen
        // copy.
        Host.tap(view(player, R.id.iv_next))
        assertEquals("next plays in the full-screen copy", "b.mp4", title(full))
        Host.waitFor("b.mp4 to play") { Host.state(full) == 2 }
        showControls(full)
        Host.tap(view(full, R.id.fullscreen))
        // Leaving full screen detaches the copy and hands back b.mp4, still playing, to the
        // original player.
        assertNull(full.parent)
        assertTrue(player.currentPlayer === player)
        assertEquals("b.mp4", title(player))
        assertEquals(2, Host.state(player))
    }

    @Test
    fun shareSendsTheFile() {
        val player = play(1)
        // Drains earlier starts, so the next started activity is the share chooser.
        Host.startedClasses(activity)
        Host.tap(player.playerShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("another app reads it through the app's provider", "content", stream.scheme)
        // The stream URI has the content scheme, and reading it yields the same bytes as the clip
        // on disk.
        assertArrayEquals(File(path("b.mp4")).readBytes(), activity.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }

    @Test
    fun theVideoPausesInTheBackgroundUnlessBackgroundPlayIsOn() {
        var player = play(0)
        controller.pause()
        // Pausing the activity pauses the player (5), and resuming starts it again (2).
        assertEquals(5, Host.state(player))
        controller.resume()
        assertEquals(2, Host.state(player))

        controller.pause().stop().destroy()
        PreferencesManager.getInstance().putBoolean("status_background_play", true)
        player = play(0)
        controller.pause()
        // With status_background_play on, pausing the activity leaves the player playing.
        assertEquals(2, Host.state(player))
    }

    @Test
    fun aFileFromAnotherAppPlays() {
        root = Host.storage("Download/movie.mp4", "Download/other.mp4")
        val file = File(root, "Download/movie.mp4")
        // A file URI in an ACTION_VIEW intent plays with the file's name as the title.
        val player = launch(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))
        assertEquals("movie.mp4", title(player))
        assertEquals("file://" + file.absolutePath, player.playingMode.url)
        // a second file sent to the open player plays in its place
        val other = File(root, "Download/other.mp4")
        // A second ACTION_VIEW sent to the open activity through newIntent replaces the video in
        // the same player.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(other)))
        Host.waitFor("other.mp4 to play") { title(player) == "other.mp4" && Host.state(player) == 2 }
        assertEquals("file://" + other.absolutePath, player.playingMode.url)
    }

    @Test
    fun aMediaStoreVideoFromAnotherAppPlays() {
        root = Host.storage("Download/movie.mp4")
        val file = File(root, "Download/movie.mp4")
        // The MediaStore holds one video, so the first row's id is movie.mp4's.
        val id = Host.app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), null, null, null)!!
                .use { it.moveToFirst(); it.getLong(0) }
        // The content URI built from that id plays the file from its path on disk. The playlist
        // button is gone.
        val player = launch(Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/media/$id")))
        assertEquals("file://" + file.absolutePath, player.playingMode.url)
        assertEquals(View.GONE, view<View>(player, R.id.iv_player_list).visibility)
    }
}
