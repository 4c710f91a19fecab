/*
 * Plays video from one of three sources chosen by the launch intent: a URL passed from the home
 * page, a file another app asked to view, or the media list of a directory model. `parseIntent`
 * copies the intent into fields, and `initPlayer` reads those fields to feed
 * `MainListVideoPlayer`, build its playlist and thumbnail, and wire its buttons. `parseIntent`
 * must therefore run before `initPlayer`, and `onNewIntent` repeats that pair after tearing down
 * the old receiver and orientation helper. `updateSystemUi` sets fullscreen flags and list-menu
 * visibility for the current orientation. On destroy, the playback position and URL are saved to
 * preferences before all players are released.
 */
package com.nortarix.popplayer.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.nortarix.popplayer.R
import com.nortarix.popplayer.language.LocaleManager
import com.nortarix.popplayer.models.IntentDirModel
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.PlayVideoModel
import com.nortarix.popplayer.player.MainListVideoPlayer
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.FileUtils
import com.nortarix.popplayer.utils.LogUtils
import com.nortarix.popplayer.utils.OrientationController
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.SettingsReader
import com.nortarix.popplayer.utils.UriPathResolver
import com.nortarix.popplayer.utils.FileProviderPathResolver

class PlayerActivity : BasePlayerActivity() {

    /**
     * Assigned in `initPlayer`; `getPlayer` and `onDestroy` unwrap it with `!!`, so they throw if
     * called before `initPlayer` has run.
     */
    private var videoPlayer: MainListVideoPlayer? = null
    private var dirModel: IntentDirModel? = null
    private var screenHelper: OrientationController? = null
    /**
     * Set to "out_app" only by `parseIntent` on a view intent that carries data; a later intent
     * without one leaves the earlier value in place.
     */
    private var openMode: String? = null
    /**
     * Starts as ".default" on a view intent and is replaced by whichever resolver returns a
     * non-empty path.
     */
    private var externalPath: String? = null
    private var sourceFrom: String? = null
    private var mediaPath: String? = null

    override fun getPlayer(): MainListVideoPlayer {
        return videoPlayer!!
    }

    override fun onBackPressed() {
        // Detaches this activity as the player's callback before the back press is handled.
        videoPlayer?.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSystemUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: `initPlayer` branches on the fields `parseIntent` fills, and it looks up
        // the player view that `setContentView` inflates.
        parseIntent()
        setContentView(R.layout.main_activity_list_player)
        initPlayer()
    }

    override fun onDestroy() {
        // Position and URL are read before `releaseAllVideos` below, while the player still holds
        // them.
        PreferencesManager.getInstance().putIntWithContext(this, "last_player_progress", videoPlayer!!.currentPositionWhenPlaying)
        PreferencesManager.getInstance().putStringWithContext(this, "last_player_url", videoPlayer!!.playingMode.url)
        videoPlayer?.unregisterVolumeChangeReceiver()
        GSYVideoManager.releaseAllVideos()
        if (screenHelper != null) {
            screenHelper!!.disable()
        }
        if (videoPlayer != null) {
            videoPlayer!!.dismissPlayDialog()
        }
        super.onDestroy()
    }

    /**
     * A new intent replaces the launch intent, and the player is set up again for what it names.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is what lets `parseIntent`, which reads `intent`, see the
        // new one.
        setIntent(intent)
        parseIntent()
        // The old receiver and orientation helper are shut down here because `initPlayer`
        // registers a receiver and creates a new `OrientationController`; otherwise both old and
        // new would stay active.
        videoPlayer?.unregisterVolumeChangeReceiver()
        screenHelper?.disable()
        initPlayer()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateSystemUi()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    /**
     * In portrait the system UI flags are cleared. The list menu is hidden for a single home-page
     * or external item with a path, and shown for directory playback. If neither path is set in
     * those modes, the menu's visibility is left as it was. Landscape always hides the menu and,
     * from Lollipop on, applies fullscreen immersive-sticky flags.
     */
    private fun updateSystemUi() {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val decorView = window.decorView
            decorView.systemUiVisibility = 0
            if ("home_page" == sourceFrom || "out_app" == openMode) {
                if (!TextUtils.isEmpty(mediaPath) || !TextUtils.isEmpty(externalPath)) {
                    videoPlayer?.playerListMenu?.visibility = View.GONE
                }
            } else {
                videoPlayer?.playerListMenu?.visibility = View.VISIBLE
            }
        } else {
            videoPlayer?.playerListMenu?.visibility = View.GONE
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decorView.systemUiVisibility = uiOptions
            }
        }
    }

    /**
     * `sourceFrom`, `mediaPath` and `dirModel` are overwritten on every call, even with null.
     * `openMode` and `externalPath` are only written when the action is a standard or ARC view
     * action and data is present.
     */
    private fun parseIntent() {
        sourceFrom = intent.getStringExtra("source_from")
        mediaPath = intent.getStringExtra("media_path")
        dirModel = intent.getSerializableExtra("media_model") as IntentDirModel?
        val action = intent.action
        val data = intent.data

        if ((Intent.ACTION_VIEW == action || "org.chromium.arc.intent.action.VIEW" == action) && data != null) {
            LogUtils.log("data: $data")
            openMode = "out_app"
            val uri = intent.data
            externalPath = ".default"
            if (uri != null) {
                // `uri.path` is only a starting value: it is overwritten by the first resolver, or
                // discarded when that resolver fails.
                var filePath: String? = uri.path
                // Fall back to the second resolver when the first one fails or yields nothing
                var resolveFailed = false
                try {
                    filePath = UriPathResolver.getPathFromUri(this, uri)
                    LogUtils.log("filePath: $filePath")
                    if (TextUtils.isEmpty(filePath)) {
                        resolveFailed = true
                    }
                } catch (e: Exception) {
                    resolveFailed = true
                }
                // Example: if the first resolver returns "", the fallback is tried;
                // "/sdcard/a.mp4" becomes the path, while an empty fallback keeps ".default".
                externalPath = if (resolveFailed) {
                    val fallbackPath = FileProviderPathResolver.getPathFromUri(this, uri)
                    LogUtils.log("filePath else: $fallbackPath")
                    if (TextUtils.isEmpty(fallbackPath)) externalPath else fallbackPath
                } else {
                    filePath
                }
            }
        }
    }

    /**
     * Returns the first index whose `id` equals `dirModel`'s and whose path or name also matches,
     * or -1 when none do. It requires `dirModel` to be non-null.
     */
    private fun findMediaIndex(videoList: ArrayList<Media>): Int {
        for (index in videoList.indices) {
            if (dirModel!!.id == videoList[index].id &&
                (dirModel!!.videoPath == videoList[index].path || dirModel!!.videoTitle == videoList[index].name)) {
                return index
            }
        }
        return -1
    }

    /**
     * The first chain passes source details to the player with precedence home page, then external
     * file, then directory model. The second chain builds the playlist in the same order.
     */
    private fun initPlayer() {
        videoPlayer = findViewById<MainListVideoPlayer>(R.id.video_list_player)
        if ("home_page" == sourceFrom) {
            videoPlayer?.setFrom("home_page")
            if (!TextUtils.isEmpty(mediaPath)) {
                videoPlayer!!.setNetUrl(mediaPath!!)
            }
        } else if (openMode == "out_app") {
            if (!TextUtils.isEmpty(externalPath)) {
                videoPlayer?.setPath(externalPath!!)
            }
        } else if (dirModel != null) {
            videoPlayer?.setData(dirModel!!)
        }
        videoPlayer?.registerVolumeChangeReceiver()
        IjkPlayerManager.setLogLevel(6)
        // With the default-decode setting on, MediaCodec is turned off; otherwise it is turned on.
        if (SettingsReader.isDefaultDecode()) {
            GSYVideoType.disableMediaCodec()
        } else {
            GSYVideoType.enableMediaCodec()
        }
        // The thumbnail is loaded by Glide from the same URL or path as the item being set up.
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        screenHelper = OrientationController(this, videoPlayer!!)
        val videoList = ArrayList<PlayVideoModel>()
        if ("home_page" == sourceFrom) {
            if (!TextUtils.isEmpty(mediaPath)) {
                val mediaUrl = mediaPath!!
                videoList.add(PlayVideoModel(mediaUrl, FileUtils.getLastSegment(mediaUrl)))
                videoPlayer?.setUp(videoList, false, 0)
                Glide.with(this).load(mediaUrl).into(imageView)
            }
        } else if (openMode == "out_app") {
            if (!TextUtils.isEmpty(externalPath)) {
                LogUtils.log("real path: $externalPath")
                videoList.add(PlayVideoModel("file://$externalPath", FileUtils.getLastSegment(externalPath!!)))
                videoPlayer?.setUp(videoList, false, 0)
                Glide.with(this).load(externalPath).into(imageView)
            }
        } else {
            // Reached whenever neither earlier mode applies; unlike the first chain, `dirModel` is
            // unwrapped with `!!` and throws when the intent carried none.
            for (model in dirModel!!.mediaList) {
                videoList.add(PlayVideoModel("file://" + model.path, model.name))
            }
            LogUtils.log("pos: " + findMediaIndex(dirModel!!.mediaList))
            LogUtils.log("normal path: " + dirModel!!.videoPath)
            // The start index comes from `findMediaIndex` and is -1 when the directory model's
            // item is not found in its own list.
            videoPlayer?.setUp(videoList, false, findMediaIndex(dirModel!!.mediaList))
            LogUtils.log("mDirModel path: " + dirModel!!.videoPath)
            Glide.with(this).load(dirModel!!.videoPath).into(imageView)
        }
        videoPlayer?.setThumbImageView(imageView)
        videoPlayer?.titleTextView?.visibility = View.VISIBLE
        videoPlayer?.backButton?.visibility = View.VISIBLE
        videoPlayer?.setIsTouchWiget(true)
        videoPlayer?.setFullHideStatusBar(true)
        videoPlayer?.setRotateViewAuto(false)
        videoPlayer?.setShowFullAnimation(true)
        videoPlayer?.setLockLand(false)
        videoPlayer?.setNeedLockFull(true)
        videoPlayer?.setAutoFullWithSize(false)
        videoPlayer?.setVideoAllCallBack(this)
        // Routed through `onBackPressed` so the callback is detached as with the system back key.
        videoPlayer?.backButton?.setOnClickListener { view -> onBackPressed() }
        videoPlayer?.changeScreenLayout?.setOnClickListener { view ->
            if (ClickThrottle.allowClick()) {
                screenHelper?.toggleOrientation()
            }
        }
        videoPlayer?.playerListMenu?.setOnClickListener { view ->
            if (ClickThrottle.allowClick()) {
                // Portrait requests get the bottom list dialog; every other requested orientation
                // gets the right-side dialog.
                if (screenHelper != null &&
                    screenHelper?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    videoPlayer?.initBottomListDialog()
                } else {
                    videoPlayer?.initRightListDialog()
                }
            }
        }
        // Acts on `currentPlayer` rather than `videoPlayer`, cast to `MainListVideoPlayer`; the
        // cast throws if it is another type.
        videoPlayer?.playerPrevious?.setOnClickListener { view ->
            if (ClickThrottle.allowClick()) {
                (videoPlayer?.currentPlayer as MainListVideoPlayer).playPrevious()
            }
        }
        videoPlayer?.playerNext?.setOnClickListener { view ->
            if (ClickThrottle.allowClick()) {
                (videoPlayer?.currentPlayer as MainListVideoPlayer).playNext()
            }
        }
    }
}
