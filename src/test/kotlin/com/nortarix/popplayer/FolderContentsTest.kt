/*
 * Tests the folder screen under Robolectric. folder() writes videos of given sizes, ages and
 * durations into a clips folder, opens the main screen, taps its first folder and builds the
 * detail activity from the intent that tap started. The tests then drive menus, taps, long presses
 * and dialogs, and check rows, title, toasts, preferences and files on disk.
 */
package com.nortarix.popplayer

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.bumptech.glide.Glide
import com.nortarix.popplayer.activity.MainActivity
import com.nortarix.popplayer.activity.MediaDetailActivity
import com.nortarix.popplayer.activity.PlayerActivity
import com.nortarix.popplayer.adapters.VideoGridAdapter
import com.nortarix.popplayer.adapters.VideoListAdapter
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.datas.MediaScannerTask
import com.nortarix.popplayer.datas.listener.ListCallback
import com.nortarix.popplayer.dialog.FileMenuDialog
import com.nortarix.popplayer.models.IntentDirModel
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.PreferencesManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A folder's contents, their sort, the select mode and the file menu.
 */
@RunWith(RobolectricTestRunner::class)
class FolderContentsTest {

    private lateinit var root: File
    /**
     * The main screen behind the detail screen, kept so the delete test can read its folder row
     * after the rescan.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Host.reset()
        Host.grantStorage()
    }

    /**
     * The folder's videos, each with its size, age in days and duration in seconds.
     */
    private fun folder(vararg videos: Triple<String, Int, Int>): MediaDetailActivity {
        // The clips paths go to Host.storage first, and its returned root is where the files are
        // then written.
        root = Host.storage(*videos.map { "clips/" + it.first }.toTypedArray())
        for ((i, video) in videos.withIndex()) {
            val file = File(root, "clips/" + video.first)
            // A file of n bytes gives the sizes in the info dialogs: a.mp4 and b.mp4 together are
            // 4000 bytes, shown as 3.9KB.
            file.writeBytes(ByteArray(video.second))
            // File i is dated (count − i) days back, so the first listed is oldest: for abc, b.mp4
            // is 3 days old, a.mp4 2 and c.mp4 1.
            file.setLastModified(System.currentTimeMillis() - (videos.size - i) * 86_400_000L)
            // The retriever shadow reports the duration in milliseconds for that path, so 95
            // seconds shows as 01:35.
            ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    (video.third * 1000L).toString())
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val folders = main.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitFor("the folders") { folders.childCount > 0 }
        // Called before the tap so the started-activity record read next holds what the tap
        // launched.
        Host.startedClasses(main)
        Host.tap(folders.getChildAt(0))
        // The detail activity is built from the very intent the tap started, so its extras are the
        // app's own.
        return open(shadowOf(main).nextStartedActivity)
    }

    private fun open(intent: Intent): MediaDetailActivity {
        val detail = Robolectric.buildActivity(MediaDetailActivity::class.java, intent).setup().get()
        waitLoaded(detail)
        return detail
    }

    /**
     * Loading counts as done once the refresh spinner stops; the sort and refresh tests wait on it
     * too.
     */
    private fun waitLoaded(detail: MediaDetailActivity) =
            Host.waitFor("the folder's videos") { !detail.findViewById<SwipeRefreshLayout>(R.id.srl_detail_refresh).isRefreshing }

    private fun list(detail: MediaDetailActivity) = detail.findViewById<RecyclerView>(R.id.detail_recycler_view)

    private fun row(detail: MediaDetailActivity, index: Int): View = list(detail).getChildAt(index)

    /**
     * Each row shows either its list half or its grid half; the name and duration come from the
     * visible one, joined by a space, as in a.mp4 00:10.
     */
    private fun titles(detail: MediaDetailActivity): List<String> = (0 until list(detail).childCount).map {
        val row = row(detail, it)
        if (row.findViewById<View>(R.id.rl_list_content).visibility == View.VISIBLE) {
            row.findViewById<TextView>(R.id.video_title).text.toString() + " " + row.findViewById<TextView>(R.id.video_duration).text
        } else {
            row.findViewById<TextView>(R.id.tv_video_grid_name).text.toString() + " " + row.findViewById<TextView>(R.id.tv_video_grid_time).text
        }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun pick(dialog: MaterialDialog, index: Int) = Host.tap(Host.item(dialog.getRecyclerView(), index))

    /**
     * Listed as b, a, c with 1000, 3000, 2000 bytes and 30, 10, 95 seconds, so age order (b, a, c)
     * and size order differ from name order (a, b, c).
     */
    private val abc = arrayOf(Triple("b.mp4", 1000, 30), Triple("a.mp4", 3000, 10), Triple("c.mp4", 2000, 95))

    @Test
    fun aFolderShowsItsVideosAsAListOrAGridThatIsRemembered() {
        val detail = folder(*abc)
        assertEquals("clips", detail.supportActionBar!!.title)
        assertEquals(listOf("a.mp4 00:10", "b.mp4 00:30", "c.mp4 01:35"), titles(detail))
        assertFalse(list(detail).layoutManager is GridLayoutManager)

        shadowOf(detail).clickMenuItem(R.id.app_bar_show_type)
        Host.idleFor(100)
        // The toggle gives a three-column grid whose rows show their grid half with the same
        // texts.
        assertEquals(3, (list(detail).layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.VISIBLE, row(detail, 0).findViewById<View>(R.id.rl_grid_content).visibility)
        assertEquals(listOf("a.mp4 00:10", "b.mp4 00:30", "c.mp4 01:35"), titles(detail))

        // Reopening from the same intent keeps the grid, so the view type outlives the activity;
        // switching back is kept too.
        val again = open(detail.intent)
        assertTrue(list(again).layoutManager is GridLayoutManager)
        shadowOf(again).clickMenuItem(R.id.app_bar_show_type)
        assertFalse(list(open(again.intent)).layoutManager is GridLayoutManager)
    }

    @Test
    fun theGridAnswersTapsLongPressesAndTheMenu() {
        // show_type 1 is stored before the folder opens so the rows start in their grid half.
        PreferencesManager.getInstance().putInt("show_type", 1)
        val detail = folder(*abc)
        Host.tap(row(detail, 0).findViewById(R.id.iv_detail_grid_menu))
        // The grid item's menu button opens the file menu titled with that video's name.
        val menu = ShadowDialog.getLatestDialog() as FileMenuDialog
        assertEquals("a.mp4", menu.findViewById<TextView>(R.id.menu_title).text.toString())
        menu.dismiss()
        // A long press on the second item enters select mode with it checked, and a tap on the
        // first adds it: 1 then 2 of 3.
        row(detail, 1).performLongClick()
        Host.idleFor(100)
        assertEquals("1 of 3", title(detail))
        Host.tap(row(detail, 0))
        assertEquals("2 of 3", title(detail))
        // Back leaves select mode, after which a tap on c.mp4 starts only the player.
        detail.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Host.startedClasses(detail)
        Host.tap(row(detail, 2))
        assertEquals(PlayerActivity::class.java.name, Host.startedClasses(detail).single())
    }

    @Test
    fun pullToRefreshShowsTheEmptyViewForAnEmptyFolder() {
        val detail = folder(*abc)
        // The files are deleted on disk directly, so only a new scan can notice them gone.
        File(root, "clips").listFiles()!!.forEach { it.delete() }
        val refresh = detail.findViewById<SwipeRefreshLayout>(R.id.srl_detail_refresh)
        Host.pullToRefresh(refresh)
        waitLoaded(detail)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.view_empty_message).visibility)
        assertEquals(View.GONE, refresh.visibility)
    }

    @Test
    fun theSortIsSavedAndAppliedOnOk() {
        val detail = folder(*abc)
        // Expected order for each sort index; index 1 agrees with oldest first and index 2 with
        // largest first.
        val expected = listOf(
                listOf("a.mp4", "b.mp4", "c.mp4"),
                listOf("b.mp4", "a.mp4", "c.mp4"),
                listOf("a.mp4", "c.mp4", "b.mp4"),
                listOf("c.mp4", "b.mp4", "a.mp4"))
        // Counting down makes every pick differ from the one before, so each check sees an order
        // the dialog just changed.
        for (index in 3 downTo 0) {
            shadowOf(detail).clickMenuItem(R.id.app_bar_sort)
            val dialog = latestDialog()
            pick(dialog, index)
            Host.tap(dialog.getActionButton(WhichButton.POSITIVE))
            // After OK the chosen index is in preferences under sort_index, and the list reloads
            // in that order.
            assertEquals(index, PreferencesManager.getInstance().getInt("sort_index"))
            waitLoaded(detail)
            assertEquals(expected[index], titles(detail).map { it.substringBefore(' ') })
        }
    }

    private fun title(detail: MediaDetailActivity) = detail.supportActionBar!!.title.toString()

    @Test
    fun selectModeCountsChecksSelectsAllAndLeavesOnBack() {
        val detail = folder(*abc)
        row(detail, 1).performLongClick()
        Host.idleFor(100)
        assertEquals("1 of 3", title(detail))
        Host.tap(row(detail, 2))
        assertEquals("2 of 3", title(detail))
        Host.tap(row(detail, 2))
        assertEquals("1 of 3", title(detail))

        // From 1 of 3 the select item checks all three; used again, the title goes back to the
        // folder name.
        shadowOf(detail).clickMenuItem(R.id.app_bar_select)
        Host.idleFor(100)
        assertEquals("3 of 3", title(detail))
        shadowOf(detail).clickMenuItem(R.id.app_bar_select)
        Host.idleFor(100)
        assertEquals("clips", title(detail))

        shadowOf(detail).clickMenuItem(R.id.app_bar_info)
        assertEquals(detail.getString(R.string.menu_select_item), ShadowToast.getTextOfLatestToast())

        // Back in select mode does not finish the screen; it hides the checkboxes, and a tap plays
        // again.
        detail.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Host.idleFor(100)
        assertFalse(detail.isFinishing)
        assertEquals("clips", title(detail))
        assertEquals(View.GONE, row(detail, 0).findViewById<View>(R.id.checkbox).visibility)
        Host.tap(row(detail, 0))
        assertEquals(PlayerActivity::class.java.name, Host.startedClasses(detail).last())
    }

    @Test
    fun aRecycledRowKeepsTheSelectionOfTheVideoItShowedBefore() {
        val medias = listOf("a.mp4", "b.mp4").map { name -> Media().also { it.setPath("/videos/$name"); it.setName(name) } }
        // the list and grid halves of the folder's rows, checked in select mode
        for (type in 1..2) {
            // AppConfig.paths is cleared before each adapter so the check sees only that adapter's
            // additions.
            AppConfig.clearPaths()
            val adapter = VideoListAdapter(Host.app, Glide.with(Host.app), ArrayList(medias), ArrayList(), null)
            adapter.setViewType(type)
            adapter.setSelectMode(true)
            val holder = adapter.onCreateViewHolder(FrameLayout(Host.app), type)
            // The holder is bound to a.mp4 and checked, then rebound to b.mp4; the check stays
            // with a.mp4 alone, in both the selected list and the paths.
            adapter.onBindViewHolder(holder, 0)
            (if (type == 1) holder.listCheckBox else holder.gridCheckBox).isChecked = true
            adapter.onBindViewHolder(holder, 1)
            assertEquals(listOf(medias[0]), adapter.getSelectedMedias())
            assertEquals(listOf("/videos/a.mp4"), AppConfig.paths)
        }
        // the grid adapter's row, checked as a long press does
        AppConfig.clearPaths()
        val grid = VideoGridAdapter(Host.app, Glide.with(Host.app))
        grid.items = medias
        val holder = grid.onCreateViewHolder(FrameLayout(Host.app), 0)
        grid.onBindViewHolder(holder, 0)
        holder.checkBox.isChecked = true
        // The grid adapter's holder is checked for a.mp4 and rebound to b.mp4; only a.mp4's path
        // may remain.
        grid.onBindViewHolder(holder, 1)
        assertEquals(listOf("/videos/a.mp4"), AppConfig.paths)
    }

    @Test
    fun aFolderWithoutAPathDeliversNothing() {
        val delivered = ArrayList<List<Media>>()
        // The folder is given no usable path: the task's result is null and the callback never
        // runs.
        val task = MediaScannerTask(VideoDir().also { it.setDirPath("") }, object : ListCallback<Media> {
            override fun onResult(resultList: List<Media>) { delivered.add(resultList) }
        })
        assertNull(task.execute().get())
        Host.idleFor(10)
        assertTrue(delivered.isEmpty())
    }

    @Test
    fun infoShowsOneFilesPropertiesOrTheTotalOfSeveral() {
        val detail = folder(*abc)
        // The select_model item enters select mode without checking a row, so the tap checks a.mp4
        // alone.
        shadowOf(detail).clickMenuItem(R.id.app_bar_select_model)
        Host.tap(row(detail, 0))
        shadowOf(detail).clickMenuItem(R.id.app_bar_info)
        val one = latestDialog().getCustomView()
        // One file shows its own properties: 10 seconds, its extension as the format, and its
        // folder.
        assertEquals("Duration:  00:10", one.findViewById<TextView>(R.id.tv_dialog_rate).text.toString())
        assertEquals("Format:  mp4", one.findViewById<TextView>(R.id.tv_dialog_format).text.toString())
        assertEquals("Folder: " + File(root, "clips").absolutePath, one.findViewById<TextView>(R.id.tv_dialog_local).text.toString())
        assertEquals(View.GONE, one.findViewById<View>(R.id.tv_dialog_dpi).visibility)

        Host.tap(row(detail, 1))
        shadowOf(detail).clickMenuItem(R.id.app_bar_info)
        val several = latestDialog().getCustomView()
        // a.mp4 and b.mp4 are checked: 3000 + 1000 = 4000 bytes, and 4000 / 1024 ≈ 3.9, so the
        // size reads 3.9KB.
        assertEquals("Size: 3.9KB", several.findViewById<TextView>(R.id.tv_dialog_size).text.toString())
        assertEquals("Count: 2 files", several.findViewById<TextView>(R.id.tv_dialog_count).text.toString())
    }

    @Test
    fun deletingTheSelectionAsksThenReloadsAndRescansTheMainList() {
        val detail = folder(*abc)
        shadowOf(detail).clickMenuItem(R.id.app_bar_delete)
        assertEquals(detail.getString(R.string.toast_select_item), ShadowToast.getTextOfLatestToast())
        // The long press checks a.mp4 and the tap adds c.mp4, which the confirmed delete removes,
        // leaving b.mp4.
        row(detail, 0).performLongClick()
        Host.tap(row(detail, 2))
        shadowOf(detail).clickMenuItem(R.id.app_bar_delete)
        val ask = latestDialog()
        Host.tap(ask.getActionButton(WhichButton.POSITIVE))
        Host.waitFor("the delete") { titles(detail).size == 1 }
        assertEquals(listOf("b.mp4 00:30"), titles(detail))
        assertFalse(File(root, "clips/a.mp4").exists())
        assertFalse(File(root, "clips/c.mp4").exists())
        val folders = main.findViewById<RecyclerView>(R.id.recycler_view)
        // The delete also makes the main screen rescan, and its folder row's count drops to 1.
        Host.waitFor("the main list's rescan") {
            folders.getChildAt(0).findViewById<TextView>(R.id.txt_file_count).text == "1"
        }
    }

    @Test
    fun aSelectionMadeAfterLeavingSelectModeTicksAndDeletesEveryChosenRow() {
        val detail = folder(*abc)
        shadowOf(detail).clickMenuItem(R.id.app_bar_select_model)
        for (index in 0..2) Host.tap(row(detail, index))
        assertEquals("3 of 3", title(detail))
        detail.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Host.idleFor(100)
        // Checks from the earlier select session must not come back: the new session holds only
        // rows 0 and 2, and only a.mp4 and c.mp4 are deleted.
        row(detail, 0).performLongClick()
        Host.idleFor(100)
        Host.tap(row(detail, 2))
        assertEquals(listOf(true, false, true), (0..2).map { row(detail, it).findViewById<CheckBox>(R.id.checkbox).isChecked })
        assertEquals("2 of 3", title(detail))
        shadowOf(detail).clickMenuItem(R.id.app_bar_delete)
        Host.tap(latestDialog().getActionButton(WhichButton.POSITIVE))
        Host.waitFor("the delete") { titles(detail).size == 1 }
        assertEquals(listOf(false, true, false), listOf("a.mp4", "b.mp4", "c.mp4").map { File(root, "clips/$it").exists() })
    }

    private fun fileMenu(detail: MediaDetailActivity, index: Int): FileMenuDialog {
        Host.tap(row(detail, index).findViewById(R.id.menuButton))
        return ShadowDialog.getLatestDialog() as FileMenuDialog
    }

    @Test
    fun theFileMenuDeletesRenamesAndShares() {
        val detail = folder(*abc)
        // menu_item1 asks first; after OK a.mp4 is gone and two rows remain.
        Host.tap(fileMenu(detail, 0).findViewById(R.id.menu_item1))
        Host.tap(latestDialog().getActionButton(WhichButton.POSITIVE))
        Host.waitFor("the delete") { titles(detail).size == 2 }
        assertFalse(File(root, "clips/a.mp4").exists())

        // Row 0 is now b.mp4; rename offers b without the extension, keeps .mp4 on the new name,
        // and the list re-sorts to c, holiday.
        Host.tap(fileMenu(detail, 0).findViewById(R.id.menu_item2))
        val rename = latestDialog()
        assertEquals("b", rename.getInputField().text.toString())
        rename.getInputField().setText("holiday")
        Host.tap(rename.getActionButton(WhichButton.POSITIVE))
        Host.waitFor("the rename") { titles(detail).map { it.substringBefore(' ') } == listOf("c.mp4", "holiday.mp4") }
        assertTrue(File(root, "clips/holiday.mp4").exists())

        // Renaming holiday.mp4 to c clashes with c.mp4: a toast reports it and holiday.mp4 stays.
        Host.tap(fileMenu(detail, 1).findViewById(R.id.menu_item2))
        latestDialog().getInputField().setText("c")
        Host.tap(latestDialog().getActionButton(WhichButton.POSITIVE))
        Host.waitFor("the failed rename") { ShadowToast.getLatestToast() != null }
        assertEquals(detail.getString(R.string.text_rename_file_error), ShadowToast.getTextOfLatestToast())
        assertTrue(File(root, "clips/holiday.mp4").exists())

        // Row 0 is now c.mp4: 95 seconds, and 2000 / 1024 ≈ 1.95, shown as 2.0KB.
        Host.tap(fileMenu(detail, 0).findViewById(R.id.menu_item3))
        val properties = latestDialog().getCustomView()
        assertEquals("Duration:  01:35", properties.findViewById<TextView>(R.id.tv_dialog_rate).text.toString())
        assertEquals("Size: 2.0KB", properties.findViewById<TextView>(R.id.tv_dialog_size).text.toString())

        Host.startedClasses(detail)
        Host.tap(fileMenu(detail, 0).findViewById(R.id.menu_item4))
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val stream = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The share sends a content Uri, and reading it through the resolver must give c.mp4's
        // exact bytes.
        assertEquals("another app reads it through the app's provider", "content", stream.scheme)
        assertArrayEquals(File(root, "clips/c.mp4").readBytes(), detail.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }

    @Test
    fun tappingAVideoPlaysTheFolderFromIt() {
        val detail = folder(*abc)
        Host.startedClasses(detail)
        // Tapping b.mp4 passes b as the title and the whole folder in display order.
        Host.tap(row(detail, 1))
        val intent = shadowOf(detail).nextStartedActivity
        val model = intent.getSerializableExtra("media_model") as IntentDirModel
        assertEquals("b.mp4", model.videoTitle)
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), model.mediaList.map { it.name })
    }
}
