/*
 * Shows the videos of one folder, named by a VideoDir extra in the launching intent, as a list or
 * a three-column grid. From there the user can play, rename, delete, share, inspect and sort them.
 * onCreate registers with EventBus, applies theme colours, reads the extra and wires the recycler
 * and pull-to-refresh, then loadMedia scans the folder. The scan callback passes the result to
 * updateMediaList, which sorts it and builds a new VideoListAdapter on every load. A shared
 * selectMode flag switches between browsing and multi-select; showNormalMenu and
 * showSelectModeMenu swap the toolbar items, and setTitle keeps the title and select-all item in
 * step with the selection.
 */
package com.nortarix.popplayer.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.flurry.android.FlurryAgent
import com.nortarix.popplayer.R
import com.nortarix.popplayer.adapters.OnSelectionChangedListener
import com.nortarix.popplayer.adapters.VideoListAdapter
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.datas.listener.ListCallback
import com.nortarix.popplayer.datas.listener.MediaActions
import com.nortarix.popplayer.datas.listener.MediaItemListener
import com.nortarix.popplayer.dialog.FileMenuDialog
import com.nortarix.popplayer.entity.IndexedName
import com.nortarix.popplayer.models.IntentDirModel
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.ActivityStarter
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.FileSizeFormatter
import com.nortarix.popplayer.utils.FileUtils
import com.nortarix.popplayer.utils.MediaOperations
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.ScannerLauncher
import com.nortarix.popplayer.utils.StatusBarHelper
import com.nortarix.popplayer.utils.ThemeResolver
import com.nortarix.popplayer.utils.TimeFormatter

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_media_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaDetailActivity : BaseActivity(), OnSelectionChangedListener,
    MediaItemListener, MediaActions {

    /**
     * Bound to this activity in initFromIntent, which must run before the first updateMediaList.
     * The scroll listener pauses and resumes it so thumbnails load only while scrolling is slow.
     */
    private lateinit var mGlideRequestManager: RequestManager
    /**
     * Null until a scan returns at least one item. Each later non-empty scan replaces it with a
     * new instance, so selection held in the old adapter does not carry over a reload.
     */
    private var videoAdapter: VideoListAdapter? = null

    /**
     * All six items stay null until onCreateOptionsMenu runs. showNormalMenu and
     * showSelectModeMenu use safe calls, so they can run before the menu exists.
     */
    private var selectAllItem: MenuItem? = null
    private var deleteItem: MenuItem? = null
    private var showTypeItem: MenuItem? = null
    private var selectModeItem: MenuItem? = null
    private var sortItem: MenuItem? = null
    private var infoItem: MenuItem? = null

    /**
     * Read from the intent extra keyed by the VideoDir simple class name. loadMedia and the click
     * handlers dereference it with !!, so they require it to be present.
     */
    private var videoDir: VideoDir? = null
    /**
     * Kept so the per-item menu can be closed after one of its actions starts and again in
     * onDestroy.
     */
    private var fileMenuDialog: FileMenuDialog? = null

    /**
     * Shared by the menu, the back key, the toolbar navigation and the item callbacks. Each exit
     * path resets it together with the adapter mode and the menu.
     */
    private var selectMode: Boolean = false
    /**
     * Both layout managers are created once and swapped on the RecyclerView when the show type
     * changes, instead of being rebuilt.
     */
    private val listLayoutManager = LinearLayoutManager(this)
    private val gridLayoutManager = GridLayoutManager(this, 3)
    /**
     * Replaced by the scan result in updateMediaList and sorted in place there, so its order
     * matches the adapter positions and the list handed to the player.
     */
    private var mediaList = arrayListOf<Media>()
    /**
     * Looked up only in setupRecyclerAndRefresh, so it stays null when the intent carries no
     * VideoDir; every use goes through a safe call.
     */
    private var emptyView: TextView? = null
    /**
     * 1 means grid and 2 means list. A stored 0 is read as 2, so the list layout is used whenever
     * the preference holds 0.
     */
    private val showType: Int
        get() {
            val savedType = PreferencesManager.getInstance().getInt("show_type")
            return if (savedType == 0) 2 else savedType
        }

    /**
     * Counts the adapter's selectedPositions. Delete and info check it and show a toast instead of
     * acting when it is below 1.
     */
    private val mediaCount: Int
        get() = videoAdapter!!.selectedPositions.size()

    /**
     * Read on every sort: 0 is by name, 1 by add time, 2 by size descending, 3 by duration
     * descending, and any other value by getName().
     */
    private val sortIndex: Int
        get() = PreferencesManager.getInstance().getInt("sort_index")

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_detail)
        // Registration is paired with the unregister in onDestroy. It lets changeTheme receive
        // events while the screen exists.
        EventBus.getDefault().register(this)
        applyThemeColors()
        // Must precede loadMedia, because loadMedia needs videoDir and the Glide request manager
        // that initFromIntent sets.
        initFromIntent()
        loadMedia(showType)
    }

    /**
     * Tints the status bar and toolbar with the theme divider colour and sets the theme
     * background. changeTheme repeats the same steps when the theme changes.
     */
    private fun applyThemeColors() {
        val statusBarHelper = StatusBarHelper.create(this)
        statusBarHelper.setStatusBarColor(
                ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
        statusBarHelper.apply()
        detail_toolbar.setBackgroundColor(
                ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
        scl_detail_view.setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
    }

    /**
     * Makes the detail toolbar the action bar and binds Glide to this activity. The recycler, the
     * refresh listener and the title are set up only when the intent carries a VideoDir.
     */
    private fun initFromIntent() {
        setSupportActionBar(findViewById<Toolbar>(R.id.detail_toolbar))
        mGlideRequestManager = Glide.with(this)
        if (intent != null) {
            videoDir = intent.getSerializableExtra(VideoDir::class.java.simpleName) as VideoDir?
            if (videoDir != null) {
                setupRecyclerAndRefresh()
                // With selectMode false, setTitle shows the folder name; 0 is the starting
                // selection count.
                setTitle(0)
            }
        }
    }

    /**
     * Shows the refresh spinner, hides the empty message and starts a scan of the folder. The
     * callback stops the spinner and hands the files and the requested show type to
     * updateMediaList.
     */
    private fun loadMedia(showType: Int) {
        srl_detail_refresh.setRefreshing(true)
        val bundle = Bundle()
        emptyView?.visibility = View.GONE
        srl_detail_refresh?.visibility = View.VISIBLE
        bundle.putString("EXTRA_BUCKET_ID", videoDir?.bucketId)
        ScannerLauncher.scanMedia(videoDir!!, object : ListCallback<Media> {
            override fun onResult(files: List<Media>) {
                srl_detail_refresh.setRefreshing(false)
                updateMediaList(files, showType)
            }
        })
    }

    /**
     * An empty result shows the empty message and hides the refresh layout; the previous adapter
     * stays attached but hidden. A non-empty result saves the show type, builds a new adapter over
     * the sorted list and picks the matching layout manager.
     */
    private fun updateMediaList(mediaList: List<Media>, showType: Int) {
        this.mediaList.clear()
        this.mediaList = mediaList as ArrayList<Media>
        // AppConfig.limit is set to the item count before the adapter is built. setTitle
        // compares the selection against it, so selecting all 5 of 5 files checks the select-all
        // item.
        AppConfig.setPathLimit(this.mediaList.size)
        // Sorting happens before the adapter is built, so adapter positions, selection indices and
        // the list handed to the player all follow the same order.
        sortMediaList(this.mediaList)
        if (this.mediaList.size > 0) {
            emptyView?.visibility = View.GONE
            srl_detail_refresh?.visibility = View.VISIBLE
            // The show type is saved only on a non-empty load, so loading an empty folder leaves
            // the stored layout choice unchanged.
            PreferencesManager.getInstance().putIntWithContext(this, "show_type", showType)
            this@MediaDetailActivity.videoAdapter = VideoListAdapter(
                    this@MediaDetailActivity,
                    mGlideRequestManager,
                    this.mediaList,
                    AppConfig.paths as ArrayList<String>, this
            )
            this@MediaDetailActivity.videoAdapter!!.setTextColorRes(ThemeResolver.getThemeColorIndex())
            this@MediaDetailActivity.videoAdapter!!.setVideoListMenuListener(this)
            this@MediaDetailActivity.videoAdapter!!.setItemClickListener(this)
            // Show type and adapter view type are mirrored: show type 1 gives view type 2 on the
            // grid, and anything else gives view type 1 on the list.
            if (showType == 1) {
                this@MediaDetailActivity.videoAdapter!!.setViewType(2)
                detail_recycler_view?.layoutManager = gridLayoutManager
            } else {
                this@MediaDetailActivity.videoAdapter!!.setViewType(1)
                detail_recycler_view?.layoutManager = listLayoutManager
            }
            detail_recycler_view?.adapter = videoAdapter
        } else {
            emptyView?.visibility = View.VISIBLE
            srl_detail_refresh?.visibility = View.GONE
        }
    }

    /**
     * Fixed size and disabled nested scrolling let the list run inside its scrolling parent.
     * Pull-to-refresh reloads with whatever show type is stored at that moment.
     */
    private fun setupRecyclerAndRefresh() {
        emptyView = findViewById<TextView>(R.id.view_empty_message)
        detail_recycler_view.setHasFixedSize(true)
        detail_recycler_view.isNestedScrollingEnabled = false
        detail_recycler_view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When scrolling stops, paused thumbnail loads resume even if the last frame moved
                // more than 30 pixels.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeImageLoading()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Hold back image requests while the list scrolls fast
                if (Math.abs(dy) > 30) {
                    mGlideRequestManager.pauseRequests()
                } else {
                    // Any slower frame, such as a dy of 12, resumes requests, so loading restarts
                    // as soon as scrolling slows rather than only when it stops.
                    resumeImageLoading()
                }
            }
        })
        srl_detail_refresh.setOnRefreshListener { loadMedia(showType) }
    }

    /**
     * Skips resuming when ActivityUtils.isActivityAlive reports false, so no requests are
     * restarted for a finishing or destroyed screen.
     */
    private fun resumeImageLoading() {
        if (!ActivityUtils.isActivityAlive(this)) return
        mGlideRequestManager.resumeRequests()
    }



    /**
     * In select mode the title shows the count. A limit of -1 uses the count-only string, and a
     * positive limit shows count and limit, such as 3 and 5. With nothing selected, or outside
     * select mode, it shows the folder name. Then it syncs select-all: 4 of 5 unchecks it, and 5
     * of 5 checks it.
     */
    override fun setTitle(selectedCount: Int) {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            if (selectMode) {
                setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
            } else {
                setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            }
            val maxCount = AppConfig.limit
            if (selectMode) {
                if (maxCount == -1 && selectedCount > 0) {
                    title = String.format(getString(R.string.attachments_num), selectedCount)
                } else if (maxCount > 0 && selectedCount > 0) {
                    title =
                        String.format(getString(R.string.attachments_title_text), selectedCount, maxCount)
                } else {
                    title = videoDir?.name
                }
            } else {
                title = videoDir?.name
            }
            if (selectAllItem != null && maxCount != selectedCount && selectAllItem?.isChecked!!) {
                selectAllItem?.isChecked = false
                selectAllItem?.setIcon(R.drawable.ic_done_grey_24dp)
            } else if (selectAllItem != null && maxCount == selectedCount) {
                if (!selectAllItem?.isChecked!!) {
                    selectAllItem?.isChecked = true
                    selectAllItem?.setIcon(R.drawable.ic_done_all_black_24dp)
                }
            }
            // Reinstalled on each call. The navigation button closes select mode and restores the
            // browsing menu and folder title when selecting, and otherwise finishes the screen
            // through onBackPressed.
            detail_toolbar.setNavigationOnClickListener {
                if (selectMode) {
                    selectMode = false
                    videoAdapter!!.setSelectMode(false)
                    notifyAdapterChanged()
                    showNormalMenu()
                    supportActionBar!!.title = videoDir?.name
                } else {
                    onBackPressed()
                }
            }
        }
    }



    /**
     * Called by the adapter when the selection changes. It refreshes the count in the title and
     * the select-all state.
     */
    override fun onSelectionChanged() {
        setTitle(videoAdapter!!.selectedCount)
    }

    /**
     * Sends the file through a chooser with an empty title. FileProvider.getUriForFile throws
     * IllegalArgumentException if the path lies outside the roots configured for the
     * "<package>.fileprovider" authority.
     */
    private fun shareMedia(media: Media) {
        val share = Intent(Intent.ACTION_SEND)
        // The content URI of the app's file provider lets the receiving app read the file
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A wildcard MIME type lets any app that accepts ACTION_SEND streams appear in the
        // chooser, whatever the video format.
        share.type = "*/*"
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", File(media.path)))
        startActivity(Intent.createChooser(share, ""))
    }

    /**
     * In select mode it only refreshes the title. Otherwise it opens PlayerActivity with an
     * IntentDirModel that holds the clicked item's id, path and name, the folder name, and the
     * whole current sorted list. It then logs the click by media name.
     */
    override fun onMediaClick(media: Media) {
        if (selectMode) {
            setTitle(videoAdapter!!.selectedCount)
        } else {
            val bundle = Bundle()
            val dirModel = IntentDirModel()
            dirModel.id = media.id
            dirModel.videoPath = media.path
            dirModel.videoTitle = media.name
            dirModel.dirName = videoDir!!.name
            dirModel.mediaList = mediaList
            bundle.putSerializable("media_model", dirModel)
            ActivityStarter.startActivity(this, bundle, PlayerActivity::class.java)
            val params = HashMap<String, String>()
            params["detail_item_click_name"] = media.name
            FlurryAgent.logEvent("detail_item_click", params)
        }
    }

    /**
     * Both the select toggle and the long press flip select mode, whichever mode is current. Both
     * return false.
     */
    override fun onMediaSelectToggle(media: Media): Boolean {
        toggleSelectMode()
        return false
    }

    override fun onMediaLongPress(media: Media): Boolean {
        toggleSelectMode()
        return false
    }

    /**
     * Logs the menu click by media name, then opens the per-item menu. onMediaItemMenuClick does
     * the same.
     */
    override fun onMediaMenuClick(media: Media) {
        val params = HashMap<String, String>()
        params["detail_item_menu_click_name"] = media.name
        FlurryAgent.logEvent("detail_item_menu_click", params)
        showMediaMenu(media)
    }

    override fun onMediaItemMenuClick(media: Media) {
        val params = HashMap<String, String>()
        params["detail_item_menu_click_name"] = media.name
        FlurryAgent.logEvent("detail_item_menu_click", params)
        showMediaMenu(media)
    }

    /**
     * Behaves like onMediaClick: it updates the title while selecting and otherwise starts the
     * player with the full list.
     */
    override fun onMediaItemClick(media: Media) {
        if (selectMode) {
            setTitle(videoAdapter!!.selectedCount)
        } else {
            val bundle = Bundle()
            val dirModel = IntentDirModel()
            dirModel.id = media.id
            dirModel.videoPath = media.path
            dirModel.videoTitle = media.name
            dirModel.dirName = videoDir!!.name
            dirModel.mediaList = mediaList
            bundle.putSerializable("media_model", dirModel)
            ActivityStarter.startActivity(this, bundle, PlayerActivity::class.java)
            val params = HashMap<String, String>()
            params["detail_item_click_name"] = media.name
            FlurryAgent.logEvent("detail_item_click", params)
        }
    }

    /**
     * Swaps the menu and the adapter mode before flipping the flag, and calls setTitle after the
     * flip so the title reflects the new mode. Leaving select mode also clears selectedPositions
     * after the redraw, so the next select mode starts empty.
     */
    private fun toggleSelectMode() {
        if (selectMode) {
            showNormalMenu()
            videoAdapter!!.setSelectMode(false)
            notifyAdapterChanged()
            videoAdapter!!.selectedPositions.clear()
            supportActionBar!!.title = videoDir?.name
        } else {
            showSelectModeMenu()
            videoAdapter!!.setSelectMode(true)
            notifyAdapterChanged()
        }
        selectMode = !selectMode
        setTitle(videoAdapter!!.selectedCount)
    }

    /**
     * Opens a file menu for one item. The first button deletes, the second renames, the third
     * shows properties and the fourth shares. ClickThrottle.allowClick drops rapid repeat taps,
     * and each action closes the menu after opening its own dialog or chooser.
     */
    private fun showMediaMenu(media: Media) {
        val dialogBuilder = FileMenuDialog.Builder(this)
        if (fileMenuDialog != null) {
            fileMenuDialog = null
        }
        dialogBuilder.setTitle(media.name)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setCanceledOnTouchOutside(true)
        dialogBuilder.setFirstListener(View.OnClickListener {
            if (ClickThrottle.allowClick()) {
                FlurryAgent.logEvent("detail_item_menu_delete")
                showDeleteMediaDialog(media)
                dismissFileMenu()
            }
        })
        dialogBuilder.setThirdListener(View.OnClickListener {
            if (ClickThrottle.allowClick()) {
                FlurryAgent.logEvent("detail_item_menu_prop")
                showMediaPropertiesDialog(media)
                dismissFileMenu()
            }
        })
        dialogBuilder.setSecondListener(View.OnClickListener {
            if (ClickThrottle.allowClick()) {
                FlurryAgent.logEvent("detail_item_menu_rename")
                // Rename requires a non-null path; the dialog receives both the full path and the
                // display name.
                showRenameDialog(media.path!!, media.name)
                dismissFileMenu()
            }
        })
        dialogBuilder.setFourthListener(View.OnClickListener {
            if (ClickThrottle.allowClick()) {
                FlurryAgent.logEvent("detail_item_menu_share")
                shareMedia(media)
                dismissFileMenu()
            }
        })
        fileMenuDialog = dialogBuilder.show()
    }

    /**
     * Shows the browsing items (show type, select, sort), hides delete, select-all and info, and
     * re-enables pull to refresh. It is used whenever select mode ends.
     */
    private fun showNormalMenu() {
        srl_detail_refresh.isEnabled = true
        deleteItem?.isVisible = false
        selectAllItem?.isVisible = false
        infoItem?.isVisible = false
        showTypeItem?.isVisible = true
        selectModeItem?.isVisible = true
        sortItem?.isVisible = true
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
    }

    /**
     * The chosen index goes into the "sort_index" preference and is logged. The positive button
     * reloads the folder, and the reload applies the order through sortMediaList.
     */
    private fun showSortDialog() {
        MaterialDialog(this).show {
            title(text = getString(R.string.dialog_select_sort))
            listItemsSingleChoice(res = R.array.sort_items, initialSelection = PreferencesManager.getInstance().getInt("sort_index"),
                    selection = { _, index, _ ->
                        PreferencesManager.getInstance().putIntWithContext(this@MediaDetailActivity, "sort_index", index)
                        val params = HashMap<String,String>()
                        params["detail_menu_sort_type_position"] = index.toString()
                        FlurryAgent.logEvent("detail_menu_sort_type",params)
                    })
            positiveButton{
                loadMedia(showType)
            }
        }
    }

    /**
     * Sorts in place by the stored index and skips lists of 0 or 1 items. For example, index 2
     * turns sizes 10, 30 and 20 into 30, 20 and 10.
     */
    private fun sortMediaList(mediaList: ArrayList<Media>) {
        when (sortIndex) {
            0 -> if (mediaList.size > 1) mediaList.sortWith(SortByName())
            1 -> if (mediaList.size > 1) mediaList.sortWith(SortByAddTime())
            2 -> if (mediaList.size > 1) mediaList.sortWith(SortBySizeDesc())
            3 -> if (mediaList.size > 1) mediaList.sortWith(SortByDurationDesc())
            else -> if (mediaList.size > 1) mediaList.sortWith(SortByFileName())
        }
    }

    /**
     * The mirror of showNormalMenu. Pull-to-refresh is disabled while selecting, because a reload
     * builds a new adapter and the selection lives in the current one.
     */
    private fun showSelectModeMenu() {
        srl_detail_refresh.isEnabled = false
        deleteItem?.isVisible = true
        selectAllItem?.isVisible = true
        infoItem?.isVisible = true
        showTypeItem?.isVisible = false
        selectModeItem?.isVisible = false
        sortItem?.isVisible = false
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    }

    /**
     * Refuses with a toast when nothing is selected. Otherwise the title shows the count, for
     * example 3. Confirming deletes the adapter's selected items through MediaOperations; success
     * reloads and posts the delete event, and failure shows a toast.
     */
    private fun showDeleteConfirmDialog() {
        if (mediaCount < 1) {
            Toast.makeText(
                this, getString(R.string.toast_select_item),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val materialDialog = MaterialDialog(this)
        materialDialog.show {
            title(
                text = String.format(
                    getString(R.string.dialog_delete_video_tip_count),
                    mediaCount
                )
            ).message(R.string.dialog_message_delete_media)
            // Select mode is left and the browsing menu restored right after the delete is
            // started, without waiting for its callbacks.
            positiveButton(R.string.dialog_button_title, click = {
                MediaOperations.deleteAdapterMedias(
                    this@MediaDetailActivity,
                    videoAdapter!!,
                    Consumer<Boolean> {
                        refreshAndPostDelete()
                    },
                    Consumer<Throwable> {
                        Toast.makeText(
                            this@MediaDetailActivity,
                            getString(R.string.detail_menu_empty), Toast.LENGTH_SHORT
                        ).show()
                    })
                selectMode = false
                showNormalMenu()
                supportActionBar?.title = videoDir?.name
                FlurryAgent.logEvent("detail_menu_select_delete_dialog_sure")
            })

            negativeButton(click = {

            })
            cancelable(false)
            cancelOnTouchOutside(false)
        }
    }

    /**
     * Deletes one file after confirmation. Success reloads the folder and posts the delete event,
     * and failure shows a toast. The dialog cannot be dismissed by back or an outside tap, only by
     * its buttons.
     */
    private fun showDeleteMediaDialog(media: Media) {
        MaterialDialog(this).show {
            title(R.string.dialog_delete_single_file_title)
            message(R.string.dialog_message_delete_media)
            positiveButton(R.string.dialog_button_title, click = {
                MediaOperations.deleteMedia(
                    this@MediaDetailActivity,
                    media,
                    Consumer<Boolean> {
                        refreshAndPostDelete()
                    },
                    Consumer<Throwable> {
                        Toast.makeText(
                            this@MediaDetailActivity,
                            getString(R.string.detail_menu_empty), Toast.LENGTH_SHORT
                        ).show()
                    })
                val params = HashMap<String,String>()
                params["detail_item_dialog_delete_sure"] = media.path
                FlurryAgent.logEvent("detail_item_dialog_delete_sure", params)
                dismiss()
            })

            negativeButton(click = {
                dismiss()
            })

            cancelable(false)
            cancelOnTouchOutside(false)
        }
    }

    /**
     * The field is prefilled with the name minus its extension, and the original extension is
     * appended back. For example, "clip.mp4" prefills "clip", and typing "trip" renames it to
     * "trip.mp4" in the same parent folder. Success reloads the list, and failure shows a toast.
     */
    private fun showRenameDialog(path: String, name: String) {
        val baseName = FileUtils.removeExtension(name)
        MaterialDialog(this).show {
            title(R.string.dialog_rename_single_file_title)
            input(prefill = baseName)
            positiveButton(R.string.dialog_button_rename_positive, click = {
                val inputName = getInputField().text.toString()
                val fileEditName = inputName + "." + FileUtils.getExtension(
                    name
                )
                val parentPath = FileUtils.getParentPath(path)
                val fullFilePath = FileUtils.joinPath(parentPath, fileEditName)
                MediaOperations
                    .renameMedia(this@MediaDetailActivity, path, fullFilePath, Consumer<Boolean> {
                        loadMedia(showType)
                    }, Consumer<Throwable> {
                        Toast.makeText(
                            this@MediaDetailActivity,
                            getString(R.string.text_rename_file_error), Toast.LENGTH_SHORT
                        ).show()
                    })
                val params = HashMap<String,String>()
                params["detail_item_dialog_rename_sure"] = inputName
                FlurryAgent.logEvent("detail_item_dialog_rename_sure", params)
                dismiss()
            })

            negativeButton(click = {
                dismiss()
            })

            cancelable(false)
            cancelOnTouchOutside(false)

        }
    }

    /**
     * Sums the sizes of all selected items, such as 1,000,000 and 500,000 giving 1,500,000 before
     * formatting. It shows that total and the selected count in one dialog.
     */
    @SuppressLint("InflateParams")
    private fun showSelectedSizeDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.menu_properties_content_view, null)
        val tvDialogSize = dialogView.findViewById<TextView>(R.id.tv_dialog_size)
        val tvDialogCount = dialogView.findViewById<TextView>(R.id.tv_dialog_count)
        var totalSize = 0L
        videoAdapter!!.getSelectedMedias().forEach({ media -> totalSize += media.size })
        tvDialogSize.text =
            getString(R.string.detail_menu_size) + ": " + FileSizeFormatter.formatFileSizeDefault(
                totalSize
            )
        val totalCount = videoAdapter!!.selectedCount.toString()
        tvDialogCount.text =
            getString(R.string.detail_menu_count) + ": " + totalCount + getString(R.string.detail_menu_file)
        MaterialDialog(this).show {
            title(text = getString(R.string.dialog_video_multi_prop_title))
            customView(view = dialogView)
            positiveButton(click = {
                dismiss()
            })
            cancelable(false)
            cancelOnTouchOutside(false)

        }
    }

    @SuppressLint("InflateParams")
    private fun showMediaPropertiesDialog(media: Media) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.menu_properties_details_view, null)

        val tvDialogLocation = dialogView.findViewById<TextView>(R.id.tv_dialog_local)
        val tvDialogSize = dialogView.findViewById<TextView>(R.id.tv_dialog_size)
        val tvDialogDate = dialogView.findViewById<TextView>(R.id.tv_dialog_date)
        val tvDialogFormat = dialogView.findViewById<TextView>(R.id.tv_dialog_format)
        val tvDialogResolution = dialogView.findViewById<TextView>(R.id.tv_dialog_dpi)
        val tvDialogDuration = dialogView.findViewById<TextView>(R.id.tv_dialog_rate)
        tvDialogLocation.text =
            getString(R.string.detail_menu_dir) + ": " + media.dirPath
        tvDialogDate.text =
            getString(R.string.detail_menu_time) + ": " + TimeFormatter.formatDate(media.addTime)
        tvDialogDuration.text =
            getString(R.string.detail_rate) + ":  " + TimeFormatter.formatDuration(media.duration / 1000)
        tvDialogSize.text =
            getString(R.string.detail_menu_size) + ": " + FileSizeFormatter.formatFileSizeDefault(
                media.size
            )
        tvDialogFormat.text =
            getString(R.string.detail_format) + ":  " + FileUtils.getExtension(media.path)
        if (TextUtils.isEmpty(media.height) || TextUtils.isEmpty(media.width)) {
            tvDialogResolution.visibility = View.GONE
        } else {
            tvDialogResolution.text =
                getString(R.string.detail_dpi) + ":  " + media.height + " * " + media.width
            tvDialogResolution.visibility = View.VISIBLE
        }
        MaterialDialog(this).show {
            title(text = media.name)
            customView(view = dialogView)
            positiveButton(click = {
                dismiss()
            })
            cancelable(false)
            cancelOnTouchOutside(false)

        }
    }

    /**
     * Reloads the folder and posts an IndexedName "delete_from_detail" event on the default
     * EventBus. Both the single and the multi delete use it on success.
     */
    private fun refreshAndPostDelete() {
        loadMedia(showType)
        EventBus.getDefault().post(IndexedName("delete_from_detail"))
    }

    /**
     * Does nothing when no adapter has been built yet.
     */
    private fun notifyAdapterChanged() {
        videoAdapter?.notifyDataSetChanged()
    }

    /**
     * Handles Back on its ACTION_DOWN event and consumes it. In select mode it leaves select mode
     * the same way the navigation button does; otherwise it finishes. Other keys and actions go to
     * the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (selectMode) {
                    selectMode = false
                    videoAdapter!!.setSelectMode(false)
                    notifyAdapterChanged()
                    showNormalMenu()
                    supportActionBar!!.title = videoDir?.name
                } else {
                    onBackPressed()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Finishes directly, so the back key and the navigation button end the screen the same way.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Caches the menu items so other methods can toggle them. The show-type icon shows the layout
     * a tap switches to: the list icon while in grid mode. It then applies the item visibility for
     * the current mode.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.media_main, menu)
        selectAllItem = menu.findItem(R.id.app_bar_select)
        deleteItem = menu.findItem(R.id.app_bar_delete)
        showTypeItem = menu.findItem(R.id.app_bar_show_type)
        selectModeItem = menu.findItem(R.id.app_bar_select_model)
        sortItem = menu.findItem(R.id.app_bar_sort)
        infoItem = menu.findItem(R.id.app_bar_info)
        if (showType == 1) {
            showTypeItem?.setIcon(R.drawable.ic_list_white_24dp)
        } else {
            showTypeItem?.setIcon(R.drawable.ic_grid_white_24dp)
        }
        if (selectMode) {
            showSelectModeMenu()
        } else {
            showNormalMenu()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch runs inside a try block. Any exception thrown by a branch makes it return the
     * superclass result instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                R.id.app_bar_select -> {
                    if (selectAllItem != null && videoAdapter != null) {
                        // Checks the item state before flipping it. A checked item clears the
                        // selection and gets the grey icon, and an unchecked one selects all;
                        // setTitle then shows the new count.
                        if (selectAllItem!!.isChecked) {
                            selectAllItem?.setIcon(R.drawable.ic_done_grey_24dp)
                            videoAdapter!!.clearSelection()
                            FlurryAgent.logEvent("detail_menu_all_unselect")
                        } else {
                            selectAllItem?.setIcon(R.drawable.ic_done_all_black_24dp)
                            videoAdapter!!.selectAll()
                            FlurryAgent.logEvent("detail_menu_all_select")
                        }
                        selectAllItem?.isChecked = !selectAllItem!!.isChecked
                        setTitle(videoAdapter!!.selectedCount)
                    }
                    return true
                }

                R.id.app_bar_show_type -> {
                    // Reads the stored type and writes the opposite one. It swaps the view type,
                    // the layout manager and the icon, then redraws. Stored values other than 1 or
                    // 2 fall through without changes.
                    if (showType == 2) {
                        PreferencesManager.getInstance().putIntWithContext(
                            this@MediaDetailActivity,
                            "show_type",
                            1
                        )
                        showTypeItem!!.setIcon(R.drawable.ic_list_white_24dp)
                        videoAdapter!!.setViewType(2)
                        detail_recycler_view.layoutManager = gridLayoutManager
                        videoAdapter!!.notifyDataSetChanged()
                        FlurryAgent.logEvent("detail_menu_show_type_list")
                    } else if (showType == 1) {
                        PreferencesManager.getInstance().putIntWithContext(
                            this@MediaDetailActivity,
                            "show_type",
                            2
                        )
                        showTypeItem!!.setIcon(R.drawable.ic_grid_white_24dp)
                        videoAdapter!!.setViewType(1)
                        detail_recycler_view.layoutManager = listLayoutManager
                        videoAdapter!!.notifyDataSetChanged()
                        FlurryAgent.logEvent("detail_menu_show_type_grid")
                    }
                    return true
                }

                R.id.app_bar_select_model -> {
                    FlurryAgent.logEvent("detail_menu_select_model")
                    // Ignored until a non-empty scan has created the adapter.
                    if (videoAdapter != null) toggleSelectMode()
                    return true
                }

                R.id.app_bar_delete -> {
                    FlurryAgent.logEvent("detail_menu_select_delete")
                    showDeleteConfirmDialog()
                    return true
                }

                R.id.app_bar_info -> {
                    if (mediaCount < 1) {
                        Toast.makeText(
                            this@MediaDetailActivity, getString(R.string.menu_select_item),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // One selected item opens its full properties, and several open the
                        // combined size and count dialog.
                        if (videoAdapter!!.selectedCount == 1) {
                            videoAdapter?.getSelectedMedias()?.get(0)?.let { showMediaPropertiesDialog(it) }
                        } else if (videoAdapter!!.selectedCount > 1) {
                            showSelectedSizeDialog()
                        }
                    }
                    return true
                }

                R.id.app_bar_sort -> {
                    FlurryAgent.logEvent("detail_menu_sort")
                    showSortDialog()
                    return true
                }

                else -> return super.onOptionsItemSelected(item)
            }
        } catch (e: Exception) {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The file menu is closed before unregistering, so no dialog outlives the activity window.
     */
    override fun onDestroy() {
        dismissFileMenu()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Safe to call repeatedly: it dismisses only when a menu exists and is still showing.
     */
    private fun dismissFileMenu() {
        if (fileMenuDialog != null) {
            if (fileMenuDialog!!.isShowing) {
                fileMenuDialog!!.dismiss()
            }
        }
    }


    /**
     * Longest duration first, because the arguments are compared in reverse. Kotlin's
     * compareValues orders nulls before any value.
     */
    class SortByDurationDesc : Comparator<Media> {
        override fun compare(m1: Media, m2: Media): Int {
            return compareValues(m2.duration, m1.duration)
        }
    }

    /**
     * Largest size first, by the same reversed comparison.
     */
    class SortBySizeDesc : Comparator<Media> {
        override fun compare(m1: Media, m2: Media): Int {
            return compareValues(m2.size, m1.size)
        }
    }

    /**
     * Ascending by the name property.
     */
    class SortByName : Comparator<Media> {
        override fun compare(m1: Media, m2: Media): Int {
            return compareValues(m1.name, m2.name)
        }
    }

    /**
     * Ascending by getName(), the fallback for sort indexes outside 0 to 3.
     */
    class SortByFileName : Comparator<Media> {
        override fun compare(m1: Media, m2: Media): Int {
            return compareValues(m1.getName(), m2.getName())
        }
    }

    /**
     * Oldest add time first, with any null add time ordered before all others.
     */
    class SortByAddTime : Comparator<Media> {
        override fun compare(m1: Media, m2: Media): Int {
            return compareValues(m1.addTime, m2.addTime)
        }
    }

    /**
     * Runs on the main thread through EventBus. Only the "theme_color" event reapplies the theme
     * colours, and any other IndexedName is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTheme(event: IndexedName) {
        if (event.name == "theme_color") {
            val statusBarHelper = StatusBarHelper.create(this)
            statusBarHelper.setStatusBarColor(
                    ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
            statusBarHelper.apply()
            detail_toolbar.setBackgroundColor(
                    ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
            scl_detail_view.setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
        }
    }
}
