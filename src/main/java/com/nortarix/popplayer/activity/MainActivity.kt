/*
 * Runs the home screen of a video player. Once write-storage permission is held, it scans for
 * video folders, sorts them by name and lists them, or shows an empty view. The permission
 * callbacks, the app-settings result and pull-to-refresh all lead into loadVideoDirs, whose
 * callback feeds updateFolderList. Folder taps open a detail screen, and each row's menu offers
 * delete and properties dialogs. Theme and language changes arrive through onStart and three
 * EventBus subscribers that share one event type and filter it by name.
 */
package com.nortarix.popplayer.activity

import android.Manifest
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
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.flurry.android.FlurryAgent
import com.nortarix.popplayer.R
import com.nortarix.popplayer.adapters.FolderListAdapter
import com.nortarix.popplayer.network.DialogApi
import com.nortarix.popplayer.network.RxSchedulers
import com.nortarix.popplayer.base.PlayerApplication
import com.nortarix.popplayer.core.activity.ActivityStackManager
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.datas.listener.ListCallback
import com.nortarix.popplayer.dialog.FolderMenuDialog
import com.nortarix.popplayer.entity.IndexedName
import com.nortarix.popplayer.language.LanguageOption
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.ActivityStarter
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.FileSizeFormatter
import com.nortarix.popplayer.utils.MediaOperations
import com.nortarix.popplayer.utils.ScannerLauncher
import com.nortarix.popplayer.utils.StatusBarHelper
import com.nortarix.popplayer.utils.ThemeResolver
import com.nortarix.popplayer.utils.TimeFormatter
import com.nortarix.popplayer.utils.ToastUtils
import com.nortarix.popplayer.utils.UrlUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the adapter's row and menu listeners and the EasyPermissions callbacks, so
 * FolderListAdapter and EasyPermissions call straight back into this activity.
 */
class MainActivity : BaseActivity(), FolderListAdapter.OnItemClickListener, FolderListAdapter.OnMenuClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Stays null until the first non-empty scan result. updateFolderList creates it once and
     * afterwards only swaps its items.
     */
    private var folderListAdapter: FolderListAdapter? = null
    /**
     * Must be set before initRecyclerView and checkPermission run, because the scroll listener and
     * the adapter built in updateFolderList both use it.
     */
    private lateinit var glideManager: RequestManager
    /**
     * Holds the most recently shown folder menu so dismissDialog and onDestroy can close it.
     */
    private var folderMenuDialog: FolderMenuDialog? = null
    /**
     * These three stay null until onCreateOptionsMenu runs, which is why updateTitles sets their
     * titles through safe calls.
     */
    private var refreshMenuItem: MenuItem? = null
    private var settingMenuItem: MenuItem? = null
    private var urlMenuItem: MenuItem? = null
    /**
     * Kept so onDestroy can dispose the update-info request if it has not finished.
     */
    private var loadSubscription: Disposable? = null
    /**
     * Written from the Timer thread in handleBackPress and read on the main thread, so it is
     * volatile to keep both threads seeing the current value.
     */
    @Volatile
    var exitPending = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated views pick up its style.
        setTheme(ThemeResolver.getThemeStyleRes())
        setContentView(R.layout.activity_main)
        // Pairs with unregister in onDestroy; the three @Subscribe methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this)
        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        toolbar.title = getString(R.string.app_name)
        setSupportActionBar(toolbar)
        glideManager = Glide.with(this)
        initRecyclerView()
        // If permission is already held, this starts the first scan at once; otherwise the scan
        // waits for the permission callbacks.
        checkPermission()
        // Runs apart from the permission flow, so the update dialog can appear whether or not a
        // scan has started.
        loadDialogInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        refreshMenuItem = menu.findItem(R.id.refresh)
        settingMenuItem = menu.findItem(R.id.setting)
        urlMenuItem = menu.findItem(R.id.url)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so theme choices made on other screens are
        // applied here.
        applyTheme()
    }

    override fun onDestroy() {
        // Disposing first keeps the dialog-info result from arriving after destruction and opening
        // a dialog on a finished activity.
        if (loadSubscription != null) {
            loadSubscription!!.dispose()
        }
        dismissDialog()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun dismissDialog() {
        // The isShowing check leaves a menu that is already closed alone.
        if (folderMenuDialog != null && folderMenuDialog!!.isShowing) {
            folderMenuDialog!!.dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // AppConfig.clearPaths runs only on this path, after super.onBackPressed and before
        // finish; the two-press exit in handleBackPress does not call it.
        AppConfig.clearPaths()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                FlurryAgent.logEvent("home_menu_refresh")
                // Refresh and settings both need write-storage permission. Without it the user is
                // sent to the app-settings dialog, whose result returns as request 1003.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    loadVideoDirs()
                } else {
                    showPermissionSettingsDialog()
                }
                return true
            }
            // URL entry needs no storage permission, unlike refresh and settings.
            R.id.url -> {
                FlurryAgent.logEvent("home_menu_url")
                showUrlInputDialog()
                return true
            }
            R.id.setting -> {
                FlurryAgent.logEvent("home_menu_setting")
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Request code 1002 reaches onActivityResult, where its branch does nothing.
                    startActivityForResult(Intent(this, SettingActivity::class.java), 1002)
                } else {
                    showPermissionSettingsDialog()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The first press shows a toast and arms a 2000 ms window. The TimerTask clears the flag on
     * the timer's own thread and then ends that thread. A press inside the window finishes this
     * screen and exits every activity on the stack.
     */
    private fun handleBackPress() {
        if (!exitPending) {
            exitPending = true
            Toast.makeText(this, getString(R.string.tips_exit), Toast.LENGTH_SHORT).show()
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    exitPending = false
                    timer.cancel()
                }
            }, 2000)
        } else {
            // A second press inside the window finishes this screen before ActivityStackManager is
            // asked to exit the app.
            finish()
            ActivityStackManager.getInstance().exitApp()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back key-down goes to the two-press logic and is reported as handled by
            // returning true.
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only 1003, the app-settings dialog, leads to work: on return the permission is checked
        // again and a scan starts if it is now held. 1001 and 1002 just fall through to super.
        if (requestCode == 1001) {
        } else if (requestCode == 1002) {
        } else if (requestCode == 1003) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadVideoDirs()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Re-reads the toolbar and menu titles from resources; the option argument itself is not read.
     */
    override fun updateTitles(option: LanguageOption) {
        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        toolbar.title = getString(R.string.app_name)
        refreshMenuItem?.title = getString(R.string.label_refresh)
        settingMenuItem?.title = getString(R.string.label_setting)
        urlMenuItem?.title = getString(R.string.label_url)
    }

    private fun loadVideoDirs() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
        // The spinner is turned on and the empty view hidden before scanning, so a screen that was
        // showing the empty view switches back to a loading list.
        swipeRefreshLayout.isRefreshing = true
        val emptyView = findViewById<TextView>(R.id.empty_view)
        emptyView.visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.srl_refresh).visibility = View.VISIBLE
        val args = Bundle()
        // The args bundle is passed empty. The callback turns the spinner off and copies the
        // result into a new mutable list, so sorting in updateFolderList never changes the list
        // the scanner handed over.
        ScannerLauncher.scanVideoDirs(contentResolver, args, object : ListCallback<VideoDir> {
            override fun onResult(files: List<VideoDir>) {
                val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
                swipeRefreshLayout.isRefreshing = false
                updateFolderList(files.toMutableList())
            }
        })
    }

    private fun loadDialogInfo() {
        val apiService = PlayerApplication.getService(DialogApi::class.java)
        // The subscription is stored for disposal in onDestroy. The empty error consumer swallows
        // failures, so a failed request shows nothing and never reaches RxJava's default error
        // handler. Only a non-null result whose dialog_state equals 1002 opens the update dialog.
        loadSubscription = apiService.dialogInfo
            .compose(RxSchedulers.getSchedulers())
            .subscribe(Consumer { dialogInfo ->
                if (dialogInfo != null) {
                    if (dialogInfo.dialog_state == 1002) {
                        showUpdateDialog(dialogInfo.package_name)
                    }
                }
            }, Consumer<Throwable> { })
    }

    private fun initRecyclerView() {
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // and nested scrolling is switched off for this list.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        // Image loading pauses during fast scrolls. A callback with a vertical step over 30
        // pixels, such as dy = 45 or dy = -40, pauses Glide, while dy = 12 or a return to the idle
        // state resumes it.
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeGlideIfPermitted()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (Math.abs(dy) > 30) {
                    glideManager.pauseRequests()
                } else {
                    resumeGlideIfPermitted()
                }
            }
        })
        // Pull-to-refresh runs the same scan without checking the permission again.
        findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { loadVideoDirs() })
    }

    /**
     * Colours the status bar, toolbar and list backgrounds from ThemeResolver, then picks the
     * banner scheme by colour index: 0 gives green, 1 and 2 share blue, and any other index gives
     * dark gray.
     */
    private fun applyTheme() {
        StatusBarHelper.create(this)
            .setStatusBarColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
            .apply()
        findViewById<Toolbar>(R.id.main_toolbar).setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
        findViewById<RecyclerView>(R.id.recycler_view).setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
        findViewById<SwipeRefreshLayout>(R.id.srl_refresh).setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
        when (ThemeResolver.getThemeColorIndex()) {
            0 -> {
                // The pop_ views are looked up as nullable, so a layout without them is skipped
                // and no exception is thrown.
                findViewById<TextView?>(R.id.pop_name)?.setTextColor(ContextCompat.getColor(this, R.color.cursor_green))
                findViewById<TextView?>(R.id.pop_desc)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_dark))
                findViewById<TextView?>(R.id.pop_btn)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_dark))
                findViewById<TextView?>(R.id.pop_btn)?.setBackgroundResource(R.drawable.button_border_green)
            }
            1, 2 -> {
                findViewById<TextView?>(R.id.pop_name)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_dark))
                findViewById<TextView?>(R.id.pop_desc)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_blue))
                findViewById<TextView?>(R.id.pop_btn)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_blue))
                findViewById<TextView?>(R.id.pop_btn)?.setBackgroundResource(R.drawable.button_border_blue)
            }
            else -> {
                findViewById<TextView?>(R.id.pop_name)?.setTextColor(ContextCompat.getColor(this, R.color.base_select_button_color))
                findViewById<TextView?>(R.id.pop_desc)?.setTextColor(ContextCompat.getColor(this, R.color.black))
                findViewById<TextView?>(R.id.pop_btn)?.setTextColor(ContextCompat.getColor(this, R.color.black))
                findViewById<TextView?>(R.id.pop_btn)?.setBackgroundResource(R.drawable.button_border_dark_gray)
            }
        }
    }

    /**
     * Both scroll callbacks resume Glide only through this method.
     */
    private fun resumeGlideIfPermitted() {
        // Returns early when ActivityUtils.isActivityAlive reports false for this activity.
        if (!ActivityUtils.isActivityAlive(this)) {
            return
        }
        glideManager.resumeRequests()
    }

    private fun showUpdateDialog(pkn: String?) {
        MaterialDialog(this).show {
            // With noAutoDismiss and both cancel options off, tapping download leaves the dialog
            // open, and back or outside taps cannot close it; it has no other button.
            noAutoDismiss()
            title(R.string.app_name)
            message(R.string.download_new_app)
            positiveButton(R.string.download) {
                var pkn = pkn
                // A null or blank package name from the server falls back to the fixed name below
                // before the market is opened.
                if (pkn.isNullOrBlank()) {
                    pkn = "com.wypopnew.popplayer"
                }
                ActivityUtils.openMarket(this@MainActivity, pkn)
            }
            cancelable(false)
            cancelOnTouchOutside(false)
        }
    }

    private fun showDeleteDialog(videoDir: VideoDir) {
        MaterialDialog(this)
            .title(R.string.menu_delete)
            .message(R.string.delete_folder_msg)
            .positiveButton(R.string.ok) { dialog ->
                val selectedMedias = videoDir.medias
                // Deletion only runs when the folder holds media. A successful delete rescans the
                // folders, and errors are ignored. The event is logged and the dialog closed in
                // every case.
                if (selectedMedias != null && selectedMedias.size > 0) {
                    MediaOperations.deleteMedias(this@MainActivity, selectedMedias,
                        Consumer<Boolean> { loadVideoDirs() }, Consumer<Throwable> { })
                }
                FlurryAgent.logEvent("home_folder_dialog_delete_sure")
                dialog.dismiss()
            }
            .negativeButton { it.dismiss() }
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .show()
    }

    private fun showUrlInputDialog() {
        val dialog = MaterialDialog(this)
        dialog
            .title(text = getString(R.string.label_url))
            .message(null, "https://www.test.com/test.mp4")
            .input(
                prefill = "",
                // the empty input is checked below, so the dialog keeps its button enabled
                allowEmpty = true
            )
            .positiveButton {
                val urlStr = dialog.getInputField().text.toString()
                // Input is checked in order: empty text, then a non-web URL. Either failure shows
                // a toast and returns without starting the player.
                if (TextUtils.isEmpty(urlStr)) {
                    ToastUtils.showShort(getString(R.string.empty_url))
                    return@positiveButton
                }
                if (!UrlUtils.isWebUrl(urlStr)) {
                    ToastUtils.showShort(getString(R.string.tips_invalid_url))
                    return@positiveButton
                }
                // The entered URL goes out with the analytics event, then to PlayerActivity under
                // media_path, with source_from set to home_page.
                val params: MutableMap<String, String> = HashMap()
                params["home_menu_url_content"] = urlStr
                FlurryAgent.logEvent("home_menu_url_content", params)
                val data = Bundle()
                data.putString("source_from", "home_page")
                data.putString("media_path", urlStr)
                ActivityStarter.startActivity(this@MainActivity, data, PlayerActivity::class.java)
            }
            .negativeButton { }
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .show()
    }

    private fun showPermissionSettingsDialog() {
        // Request code 1003 is the value onActivityResult checks when the user comes back from the
        // system settings.
        AppSettingsDialog.Builder(this)
            .setRequestCode(1003)
            .build().show()
    }

    private fun showPropertiesDialog(videoDir: VideoDir) {
        val v = LayoutInflater.from(this).inflate(R.layout.properties_layout, null)
        val tv_dialog_location = v.findViewById<TextView>(R.id.tv_dialog_location)
        val tv_dialog_size = v.findViewById<TextView>(R.id.tv_dialog_size)
        val tv_dialog_date = v.findViewById<TextView>(R.id.tv_dialog_date)
        val tv_dialog_count = v.findViewById<TextView>(R.id.tv_dialog_count)
        // Each line is a localized label, a colon and the value. The count is joined straight to
        // the video string, with no space added here.
        tv_dialog_location.text = getString(R.string.location) + ": " + videoDir.dirPath
        tv_dialog_date.text =
            getString(R.string.date) + ": " + TimeFormatter.formatDate(videoDir.dateAdded * 1000)
        tv_dialog_count.text = getString(R.string.label_folder_count) + ": " + videoDir.totalCount + getString(R.string.video)
        tv_dialog_size.text =
            getString(R.string.label_folder_size) + ": " + FileSizeFormatter.formatFileSizeDefault(videoDir.totalSize)
        val dialog = MaterialDialog(this)
        dialog.title(null, videoDir.name)
            .customView(null, v)
            .positiveButton { it.dismiss() }
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .show()
    }

    /**
     * EasyPermissions calls this method again once request 123 is granted; on that pass the
     * permission check succeeds and the scan starts.
     */
    @AfterPermissionGranted(123)
    private fun checkPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_storage_description),
                123, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        loadVideoDirs()
    }

    /**
     * Chooses between the empty view and the list. An empty result only toggles visibility and
     * leaves the adapter's old items in place. A non-empty list is sorted by lowercase name in the
     * default locale, so Beta, alpha, Gamma becomes alpha, Beta, Gamma, and its size is passed to
     * AppConfig.setPathLimit before binding.
     */
    private fun updateFolderList(videoDirs: MutableList<VideoDir>) {
        if (videoDirs.isEmpty()) {
            val emptyView = findViewById<TextView>(R.id.empty_view)
            emptyView.visibility = View.VISIBLE
            findViewById<SwipeRefreshLayout>(R.id.srl_refresh).visibility = View.GONE
        } else {
            val emptyView = findViewById<TextView>(R.id.empty_view)
            emptyView.visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.srl_refresh).visibility = View.VISIBLE
            if (videoDirs.size > 1) {
                videoDirs.sortWith(compareBy { it.name.lowercase(Locale.getDefault()) })
            }
            AppConfig.setPathLimit(videoDirs.size)
            if (folderListAdapter == null) {
                folderListAdapter = FolderListAdapter(this, glideManager, videoDirs, ArrayList<String>(), false)
                folderListAdapter!!.setColorScheme(ThemeResolver.getThemeColorIndex())
                findViewById<RecyclerView>(R.id.recycler_view).adapter = folderListAdapter
                folderListAdapter!!.setOnItemClickListener(this)
                folderListAdapter!!.setOnMenuClickListener(this)
            } else {
                // Reusing the adapter keeps its listeners attached; the colour scheme is set again
                // in case the theme changed since the adapter was built.
                folderListAdapter!!.items = videoDirs
                folderListAdapter!!.setColorScheme(ThemeResolver.getThemeColorIndex())
                folderListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(videoDir: VideoDir) {
        val params: MutableMap<String, String> = HashMap()
        params["home_folder_item_click_name"] = videoDir.name
        FlurryAgent.logEvent("home_folder_item_click", params)
        // The folder travels as an extra keyed by VideoDir's simple class name. Request 1001 has
        // no handling in onActivityResult.
        startActivityForResult(
            Intent(this, MediaDetailActivity::class.java).putExtra(VideoDir::class.java.simpleName,
                videoDir), 1001)
    }

    override fun onMenuClick(videoDir: VideoDir) {
        val params: MutableMap<String, String> = HashMap()
        params["home_folder_menu_click_name"] = videoDir.name
        FlurryAgent.logEvent("home_folder_menu_click", params)
        // A new menu dialog is built on every tap. Its first listener handles delete and its third
        // handles properties. ClickThrottle gates each one, and the menu is dismissed after the
        // next dialog opens.
        val builder = FolderMenuDialog.Builder(this)
        if (folderMenuDialog != null) {
            folderMenuDialog = null
        }
        builder.setTitle(videoDir.name)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.setFirstListener(View.OnClickListener { v ->
            if (ClickThrottle.allowClick()) {
                FlurryAgent.logEvent("home_folder_menu_delete")
                showDeleteDialog(videoDir)
                dismissDialog()
            }
        })
        builder.setThirdListener(View.OnClickListener { v ->
            if (ClickThrottle.allowClick()) {
                FlurryAgent.logEvent("home_folder_menu_prop")
                showPropertiesDialog(videoDir)
                dismissDialog()
            }
        })
        // The shown dialog is stored so dismissDialog can close it from the listeners and from
        // onDestroy.
        folderMenuDialog = builder.show()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        loadVideoDirs()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Nothing happens if the permission turns out to be held. A permanent denial leads to the
        // app-settings dialog; an ordinary denial closes this screen.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                showPermissionSettingsDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * All three subscribers take IndexedName, so EventBus delivers each posted IndexedName to
     * every one of them on the main thread, and each acts only on its own name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTheme(themeSet: IndexedName) {
        // Repeats applyTheme's colouring and also sets the scroll container background. The
        // adapter gets the event's index, while the banner colours use ThemeResolver's index.
        if (themeSet.name == "theme_color") {
            StatusBarHelper.create(this).setStatusBarColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
                .apply()
            findViewById<Toolbar>(R.id.main_toolbar).setBackgroundColor(ContextCompat.getColor(
                this,
                ThemeResolver.getThemeDividerColorRes()))
            //set background color
            findViewById<NestedScrollView>(R.id.scl_home_view).setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
            findViewById<SwipeRefreshLayout>(R.id.srl_refresh).setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
            findViewById<RecyclerView>(R.id.recycler_view).setBackgroundResource(ThemeResolver.getThemeBackgroundRes())
            //reset bind color
            folderListAdapter?.setColorScheme(themeSet.index)
            when (ThemeResolver.getThemeColorIndex()) {
                0 -> {
                    findViewById<TextView?>(R.id.pop_name)?.setTextColor(ContextCompat.getColor(this, R.color.cursor_green))
                    findViewById<TextView?>(R.id.pop_desc)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_dark))
                    findViewById<TextView?>(R.id.pop_btn)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_dark))
                    findViewById<TextView?>(R.id.pop_btn)?.setBackgroundResource(R.drawable.button_border_green)
                }
                1, 2 -> {
                    findViewById<TextView?>(R.id.pop_name)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_dark))
                    findViewById<TextView?>(R.id.pop_desc)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_blue))
                    findViewById<TextView?>(R.id.pop_btn)?.setTextColor(ContextCompat.getColor(this, R.color.button_text_blue))
                    findViewById<TextView?>(R.id.pop_btn)?.setBackgroundResource(R.drawable.button_border_blue)
                }
                else -> {
                    findViewById<TextView?>(R.id.pop_name)?.setTextColor(ContextCompat.getColor(this, R.color.base_select_button_color))
                    findViewById<TextView?>(R.id.pop_desc)?.setTextColor(ContextCompat.getColor(this, R.color.black))
                    findViewById<TextView?>(R.id.pop_btn)?.setTextColor(ContextCompat.getColor(this, R.color.black))
                    findViewById<TextView?>(R.id.pop_btn)?.setBackgroundResource(R.drawable.button_border_dark_gray)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLan(eventSet: IndexedName) {
        if (eventSet.name == "refresh_lan") {
            refreshLanguage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteVideoFromDetail(eventSet: IndexedName) {
        if (eventSet.name == "delete_from_detail") {
            // A deletion made on the detail screen triggers a full rescan, so this list's folders,
            // counts and sizes are rebuilt.
            loadVideoDirs()
        }
    }
}
