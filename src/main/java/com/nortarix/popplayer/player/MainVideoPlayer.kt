/*
 * Extends a GSY-based video player view with the app's own controls: a play-order button whose
 * choice is persisted, a speed dialog, sharing, a mute toggle, screenshots, a screen lock,
 * display-type switching, and bottom and right media list popups. initView runs from init, builds
 * both popups and wires every button. The non-empty changeUiTo* methods then show or hide one
 * fixed set of layouts for each playback state, and each calls dismissPop so any open speed dialog
 * or list closes. isLocked is read almost everywhere: while it is set, the seek, volume and
 * brightness dialogs are neither shown nor dismissed, and the auto-hide path leaves the lock
 * layout alone. Going fullscreen copies the display type and drawables to the new player, and
 * returning copies them back.
 */
package com.nortarix.popplayer.player

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.StrictMode
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.base.GSYTextureRenderView
import com.nortarix.popplayer.R
import com.nortarix.popplayer.volume.VolumeObserver
import com.nortarix.popplayer.models.IntentDirModel
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.player.base.BaseGSYBaseVideoPlayer
import com.nortarix.popplayer.player.base.BaseGSYVideoPlayer
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.PlaybackSpeedUtils
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.ScreenshotSaver
import com.nortarix.popplayer.utils.SettingsReader
import com.nortarix.popplayer.utils.ToastUtils
import com.nortarix.popplayer.views.BottomListPopup
import com.nortarix.popplayer.views.RightListPopup

import java.io.File
import java.io.IOException

import moe.codeest.enviews.ENPlayView

open class MainVideoPlayer : BaseGSYVideoPlayer {

    /**
     * Directory data set by setData. When it is non-null, a video path inside it wins over
     * sourcePath in the share button, and the two list dialogs only open while it is set.
     */
    var dirModel: IntentDirModel? = null

    protected var mProgressDialog: Dialog? = null
    protected var mDialogProgressBar: ProgressBar? = null
    protected var mDialogProgressBarDrawable: Drawable? = null
    /**
     * -11 marks a colour as not set. showProgressDialog skips any colour equal to -11, while
     * initFullUI copies the pair only when both values are zero or above.
     */
    protected var mDialogProgressHighLightColor = -11
    protected var mDialogProgressNormalColor = -11
    protected var mDialogSeekTime: TextView? = null
    protected var mDialogTotalTime: TextView? = null
    protected var mDialogIcon: ImageView? = null
    protected var mVolumeDialog: Dialog? = null
    protected var mDialogVolumeProgressBar: ProgressBar? = null
    protected var mVolumeProgressDrawable: Drawable? = null
    protected var mBrightnessDialog: Dialog? = null
    protected var mBottomShowProgressDrawable: Drawable? = null
    protected var mBottomShowProgressThumbDrawable: Drawable? = null
    protected var mBrightnessDialogTv: TextView? = null

    private var sortStyleName: TextView? = null
    private var sortStylePic: ImageView? = null

    /**
     * Current play-order code, one of 111 to 114. It is loaded from preferences in initView and
     * cycled by the order button.
     */
    private var mModeType = 0
    /**
     * Records which way the mute button goes next: true means the next click mutes. It starts true
     * whatever the current stream volume is.
     */
    private var isNoVolume = true

    /**
     * Built with this player, mContext and a Handler. It only receives changes between
     * registerVolumeChangeReceiver and unregisterVolumeChangeReceiver.
     */
    private val mSettingsContentObserver: VolumeObserver = VolumeObserver(this, mContext, Handler())
    private var speedDialog: MaterialDialog? = null
    private var bottomListDialog: XPopup? = null
    private var rightListDialog: XPopup? = null

    private var bottomListPop: BottomListPopup? = null
    private var rightListPop: RightListPopup? = null
    /**
     * Local file path and network URL used by the share button. Each is tested with
     * TextUtils.isEmpty before use, and both may be set at once.
     */
    private var sourcePath: String = ""
    private var netUrl: String = ""

    /**
     * Current display type, 0 to 5 in resolveTypeUI. Together with mSourcePosition and
     * mTransformSize it is copied to the fullscreen player and back again.
     */
    internal var mType = 0
    private var mSourcePosition = 0
    private var mTransformSize = 0

    /**
     * fullFlag is force-unwrapped, so passing null throws NullPointerException before the base
     * constructor runs.
     */
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag!!) {
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    /**
     * These getters feed the three gesture dialogs: the layout ids go to LayoutInflater, and the
     * view ids are looked up in the view it inflates.
     */
    protected val brightnessLayoutId: Int
        get() = 2131493032

    protected val brightnessTextId: Int
        get() = R.id.app_video_brightness

    protected val volumeLayoutId: Int
        get() = 2131493039

    protected val volumeProgressId: Int
        get() = R.id.volume_progressbar

    protected val progressDialogLayoutId: Int
        get() = 2131493038

    protected val progressDialogProgressId: Int
        get() = R.id.duration_progressbar

    protected val progressDialogImageId: Int
        get() = R.id.duration_image_tip

    protected val progressDialogCurrentDurationTextId: Int
        get() = R.id.tv_current

    protected val progressDialogAllDurationTextId: Int
        get() = R.id.tv_duration

    /**
     * Base setup runs first, so the views from the layout exist before initView looks them up and
     * attaches listeners.
     */
    override fun init(context: Context) {
        super.init(context)
        initView()
    }

    private fun initView() {

        // Both popups are created before the order button is wired, because that button and its
        // label are taken from the bottom popup's views.
        initBottomListPop()

        initRightListPop()

        mModeType = defaultPlayMode

        sortStyleName = bottomListPop!!.sortStyleName

        sortStylePic = bottomListPop!!.sortStylePic
        updatePlayModel(sortStylePic!!, sortStyleName!!)
        sortStylePic!!.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (ClickThrottle.allowClick()) {
                    // Order codes cycle 111 → 114 → 112 → 113 → 111. For example, from a stored
                    // 113 one click gives 111 and a second gives 114. Any other code is left
                    // unchanged, and updatePlayModel then redraws and saves it.
                    when (mModeType) {
                        111 -> mModeType = 114
                        112 -> mModeType = 113
                        113 -> mModeType = 111
                        114 -> mModeType = 112
                        else -> {}
                    }
                    updatePlayModel(sortStylePic!!, sortStyleName!!)
                }
            }
        })

        findViewById<RelativeLayout>(R.id.rl_player_speed)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (ClickThrottle.allowClick()) {
                    showSpeedDialog()
                }
            }
        })

        findViewById<ImageView>(R.id.iv_player_more)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (ClickThrottle.allowClick()) {
                    var path = ""
                    // A video path from dirModel takes priority and returns early. Otherwise
                    // sourcePath and netUrl are checked independently, so when both are set two
                    // choosers are started, the file share first.
                    if (dirModel != null && !TextUtils.isEmpty(dirModel!!.videoPath)) {
                        path = dirModel!!.videoPath!!
                        doShare(path)
                        return
                    }

                    if (!TextUtils.isEmpty(sourcePath)) {
                        path = sourcePath
                        doShare(path)
                    }
                    if (!TextUtils.isEmpty(netUrl)) {
                        path = netUrl
                        doShareNetUrl(path)
                    }

                }
            }
        })

        // The icon follows the real music-stream volume here, but isNoVolume is not touched, so
        // the first click after setup always takes the closeVolume branch.
        showVolumePic()
        findViewById<ImageView>(R.id.iv_player_volume)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (ClickThrottle.allowClick()) {
                    // Muting saves the current volume and sets it to 0, and unmuting restores the
                    // saved level. The flag flips after each action, and the icon is set directly
                    // rather than through showVolumePic.
                    if (isNoVolume) {
                        closeVolume()
                        isNoVolume = false
                        findViewById<ImageView>(R.id.iv_player_volume).setImageResource(2131230912)
                    } else {
                        openVolume()
                        isNoVolume = true
                        findViewById<ImageView>(R.id.iv_player_volume).setImageResource(2131230925)
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.iv_screenshot)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Unlike the other buttons, screenshot clicks are not passed through
                // ClickThrottle.
                shotImage(v)
            }
        })

        findViewById<ImageView>(R.id.iv_lock_screen)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (!ClickThrottle.allowClick()) return
                // 播放完成或出错时不响应锁屏
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) return
                lockTouchLogic()
            }
        })

        // Applies the saved display type, or 0 when SettingsReader disables it, before the switch
        // button gets its listener.
        resolveTypeUI(defaultShowScreenType)
        // 依次切换画面显示类型
        findViewById<ImageView>(R.id.iv_screen_control).setOnClickListener(ScreenTypeClickListener(this))
    }

    /**
     * 初始化弹出列表
     */
    private fun initBottomListPop() {
        // The null check means repeated calls keep the first popup and its listener.
        if (bottomListPop == null) {
            bottomListPop = BottomListPopup(activityContext).enableGesture(false)
            // A choice in the bottom list goes to playSelectedPos, the same hook the right-side
            // list uses.
            bottomListPop!!.setSelectListener(object : BottomListPopup.SelectListener {
                override fun onSelected(position: Int, videoModel: Media) {
                    playSelectedPos(position, videoModel)
                }
            })

        }
    }

    /**
     * Applies this player's stored look to another player, here the fullscreen one. Drawables are
     * copied only when set, and the colour pair only when both values are zero or above, so the
     * -11 default is skipped.
     */
    private fun initFullUI(player: MainVideoPlayer) {
        if (mBottomShowProgressDrawable != null && mBottomShowProgressThumbDrawable != null) {
            player.setBottomShowProgressBarDrawable(mBottomShowProgressDrawable!!, mBottomShowProgressThumbDrawable!!)
        }
        if (mVolumeProgressDrawable != null) {
            player.setDialogVolumeProgressBar(mVolumeProgressDrawable!!)
        }
        if (mDialogProgressBarDrawable != null) {
            player.setDialogProgressBar(mDialogProgressBarDrawable!!)
        }
        if (mDialogProgressHighLightColor >= 0 && mDialogProgressNormalColor >= 0) {
            player.setDialogProgressColor(mDialogProgressHighLightColor, mDialogProgressNormalColor)
        }
    }

    /**
     * Only stores the model. initBottomListDialog and initRightListDialog read it later, and the
     * share button checks it first.
     */
    fun setData(dirModel: IntentDirModel) {
        this.dirModel = dirModel
    }

    /**
     * 初始化右侧列表
     */
    private fun initRightListPop() {
        if (rightListPop == null) {
            // The drawer opens from the right with a status-bar shadow. The chained result is cast
            // back with as, which throws ClassCastException if the builder returns another type.
            rightListPop = RightListPopup(context).setDrawerPosition(PopupDrawerLayout.Position.Right)
                    .hasStatusBarShadow(true) as RightListPopup
            rightListPop!!.setSelectListener(object : RightListPopup.SelectListener {
                override fun onSelected(position: Int, media: Media) {
                    playSelectedPos(position, media)
                }
            })

        }
    }

    /**
     * Sets the icon and label for the current code and writes it under "play_model", which
     * defaultPlayMode reads on the next setup. A code outside 111 to 114 changes nothing and is
     * not saved.
     */
    private fun updatePlayModel(sortStylePic: ImageView, sortStyleName: TextView) {
        when (mModeType) {
            111 -> {
                sortStylePic.setImageResource(2131230909)
                sortStyleName.text = context.getString(2131755189)
                PreferencesManager.getInstance().putIntWithContext(activityContext, "play_model", 111)
            }
            112 -> {
                sortStylePic.setImageResource(2131230911)
                sortStyleName.text = context.getString(2131755191)
                PreferencesManager.getInstance().putIntWithContext(activityContext, "play_model", 112)
            }
            113 -> {
                sortStylePic.setImageResource(2131230908)
                sortStyleName.text = context.getString(2131755188)
                PreferencesManager.getInstance().putIntWithContext(activityContext, "play_model", 113)
            }
            114 -> {
                sortStylePic.setImageResource(2131230910)
                sortStyleName.text = context.getString(2131755190)
                PreferencesManager.getInstance().putIntWithContext(activityContext, "play_model", 114)
            }
        }
    }

    private fun showSpeedDialog() {
        // Each open inflates a new view and replaces speedDialog with a new MaterialDialog. It
        // cannot be cancelled by back or an outside tap, so only the replay button closes it,
        // apart from dismissPop.
        val speedView = LayoutInflater.from(activityContext).inflate(2131493014, null)
        speedDialog = MaterialDialog(activityContext)
                .customView(-1, speedView)
                .cancelable(false)
                .cancelOnTouchOutside(false)

        speedDialog!!.show()

        val tvSpeedSetResult = speedView.findViewById<TextView>(R.id.tv_speed_set_result)
        val ivReplaySpeed = speedView.findViewById<ImageView>(2131296523)
        val ivAddSpeed = speedView.findViewById<ImageView>(2131296525)
        val ivReduceSpeed = speedView.findViewById<ImageView>(2131296524)

        val speedText = findViewById<TextView>(R.id.tv_player_speed)
        // The dialog starts from the text on the player's speed label, so that label is the only
        // record of the speed between openings.
        tvSpeedSetResult.text = speedText.text
        ivReplaySpeed.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                speedDialog!!.dismiss()
                // Closing the dialog restarts the auto-hide timer; hideAllWidget skips hiding
                // while this dialog is showing.
                startDismissControlViewTimer()
            }
        })
        // superSpeed is shared by both step listeners of this dialog instance. Reopening parses
        // the label again instead of reusing this value.
        var superSpeed = PlaybackSpeedUtils.parseSpeed(tvSpeedSetResult)
        ivAddSpeed.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Steps are 0.05, capped at 4.0. For example, 3.98 + 0.05 = 4.03 is set back to
                // 4.0. Both the dialog text and the player label get the formatted value with an
                // "X" suffix before the speed is applied.
                superSpeed += 0.05
                if (superSpeed >= 4.0) {
                    superSpeed = 4.0
                }

                tvSpeedSetResult.text = PlaybackSpeedUtils.formatSpeedText(PlaybackSpeedUtils.formatDecimal(superSpeed)) + "X"
                val speedText = findViewById<TextView>(R.id.tv_player_speed)
                speedText.text = PlaybackSpeedUtils.formatSpeedText(PlaybackSpeedUtils.formatDecimal(superSpeed)) + "X"
                setPlayerSpeed(superSpeed)
            }
        })
        ivReduceSpeed.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The floor is 0.25. For example, 0.28 - 0.05 = 0.23 is set back to 0.25.
                superSpeed -= 0.05
                if (superSpeed <= 0.25) {
                    superSpeed = 0.25
                }

                tvSpeedSetResult.text = PlaybackSpeedUtils.formatSpeedText(PlaybackSpeedUtils.formatDecimal(superSpeed)) + "X"
                val speedText = findViewById<TextView>(R.id.tv_player_speed)
                speedText.text = PlaybackSpeedUtils.formatSpeedText(PlaybackSpeedUtils.formatDecimal(superSpeed)) + "X"
                setPlayerSpeed(superSpeed)
            }
        })

    }

    /**
     * setSpeed runs first. setSpeedPlaying is then given the property this.speed, so it receives
     * the value as setSpeed stored it rather than the raw argument.
     */
    private fun setPlayerSpeed(speed: Double) {

        setSpeed(speed.toFloat())

        setSpeedPlaying(this.speed, true)

    }

    /**
     * Shares a local file as a stream through FileProvider with the authority
     * "<package>.fileprovider", and grants read permission to the receiver. getUriForFile throws
     * IllegalArgumentException when the file lies outside the provider's configured paths, and
     * nothing here catches it.
     */
    private fun doShare(path: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.type = "*/*"
        val fileUri = FileProvider.getUriForFile(activityContext, activityContext.packageName + ".fileprovider", File(path))
        share.putExtra(Intent.EXTRA_STREAM, fileUri)
        activityContext.startActivity(Intent.createChooser(share, ""))
    }

    /**
     * Shares the URL as plain text. On API 24 and up, the process-wide StrictMode VM policy is
     * replaced with a default-built one, and the read-permission flag is added before the chooser
     * starts.
     */
    private fun doShareNetUrl(url: String) {
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, url)
        activityContext.startActivity(Intent.createChooser(share, ""))
    }

    override fun getLayoutId(): Int {
        return 2131492947
    }

    /**
     * The choice depends only on whether the music-stream volume is above 0. A volume of 3 shows
     * the icon the unmute branch sets, and 0 shows the one the mute branch sets.
     */
    fun showVolumePic() {
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            findViewById<ImageView>(R.id.iv_player_volume).setImageResource(2131230925)
        } else {
            findViewById<ImageView>(R.id.iv_player_volume).setImageResource(2131230912)
        }
    }

    /**
     * Toggles isLocked. Unlocking restores every control layout and stops the lock hide timer.
     * Locking hides the other controls, leaves the lock and bottom control layouts visible with
     * the progress layout hidden, and starts the timer. isLocked is set before hideOtherWidget so
     * that its locked path is taken.
     */
    override fun lockTouchLogic() {
        if (isLocked) {
            findViewById<ImageView>(R.id.iv_lock_screen).setImageResource(2131230923)
            isLocked = false
            showAllWidget()
            cancelDismissLockTimer()
        } else {
            findViewById<ImageView>(R.id.iv_lock_screen).setImageResource(2131230907)
            isLocked = true
            hideOtherWidget()
            showLockLayout()
            startDismissLockTimer()
            isLockedShow = true
        }
    }

    /**
     * dismissPop runs between the layout changes, so any open dialog closes when the controls
     * return.
     */
    private fun showAllWidget() {
        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)
    }

    private fun showLockLayout() {
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE)
    }

    /**
     * When isLocked is true, as it is in the calls from lockTouchLogic and from the locked branch
     * of onClickUiToggle, the bottom control, bottom layout and lock layout keep their current
     * state.
     */
    private fun hideOtherWidget() {
        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE)
        if (!isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), INVISIBLE)
            setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), INVISIBLE)
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE)
        }
    }

    /**
     * The current level is saved under "close_volume" before it is set to 0, so openVolume can
     * restore it later. FLAG_PLAY_SOUND asks the system to play its feedback sound.
     */
    private fun closeVolume() {
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        PreferencesManager.getInstance().putIntWithContext(activityContext, "close_volume", currentVolume)
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND)
    }


    /**
     * Restores the level closeVolume saved. If no mute has happened yet, it uses whatever getInt
     * returns for a missing key.
     */
    private fun openVolume() {
        val volume = PreferencesManager.getInstance().getInt("close_volume")
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND)
    }

    fun shotImage(v: View) {
        // Uses the normal-quality capture from the current player's render proxy. A null bitmap
        // and an IOException while saving lead to the same failure toast.
        taskShotPic(object : GSYVideoShotListener {
            override fun getBitmap(bitmap: Bitmap?) {
                // A null bitmap and an IOException while saving both show the same failure
                // toast. Other exceptions from saving are not caught here.
                if (bitmap != null) {
                    try {
                        ScreenshotSaver.saveScreenshot(bitmap)
                        ToastUtils.showShort(mContext.getString(2131755240))
                    } catch (e: IOException) {
                        ToastUtils.showShort(mContext.getString(2131755239))
                    }
                } else {
                    ToastUtils.showShort(mContext.getString(2131755239))
                }
            }

        })
    }

    /**
     * A finished video releases the lock, so the controls can be reached again.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        if (isLocked) {
            lockTouchLogic()
        }

    }

    /**
     * Errors show a toast and release the lock in the same way as completion.
     */
    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        ToastUtils.showShort(context.getString(2131755187))
        if (isLocked) {
            lockTouchLogic()
        }
    }

    /**
     * The gesture dialogs close on detach, but both dismiss methods do nothing while isLocked is
     * true.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissVolumeDialog()
        dismissBrightnessDialog()
    }

    /**
     * Copies the visible seek progress and time texts between players, so the new view shows the
     * same position before its next update. Both casts throw ClassCastException unless both
     * players are MainVideoPlayer, and each copy runs only when both views exist.
     */
    override fun cloneParams(from: BaseGSYBaseVideoPlayer, to: BaseGSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        val sf = from as MainVideoPlayer
        val st = to as MainVideoPlayer
        if (st.mProgressBar != null && sf.mProgressBar != null) {
            st.mProgressBar.progress = sf.mProgressBar.progress
            st.mProgressBar.secondaryProgress = sf.mProgressBar.secondaryProgress
        }
        if (st.mTotalTimeTextView != null && sf.mTotalTimeTextView != null) {
            st.mTotalTimeTextView.text = sf.mTotalTimeTextView.text
        }
        if (st.mCurrentTimeTextView != null && sf.mCurrentTimeTextView != null) {
            st.mCurrentTimeTextView.text = sf.mCurrentTimeTextView.text
        }
    }

    /**
     * 参数互相传递，保持之前设置的状态
     */
    override fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): BaseGSYBaseVideoPlayer? {
        // super creates and attaches the fullscreen player. The state copy and the resolveTypeUI
        // call must come after it, because they act on that new instance and its views.
        val gsyVideoPlayer: MainVideoPlayer =
                super.startWindowFullscreen(context, actionBar, statusBar) as MainVideoPlayer
        gsyVideoPlayer.mSourcePosition = mSourcePosition
        gsyVideoPlayer.mType = mType
        gsyVideoPlayer.mTransformSize = mTransformSize
        // resolveTypeUI also calls the static GSYVideoType.setShowType, so the show type is set
        // for GSY as a whole and not just for this view.
        gsyVideoPlayer.resolveTypeUI(mType)
        initFullUI(gsyVideoPlayer)
        return gsyVideoPlayer
    }

    /**
     * On leaving fullscreen, the full player's display state is copied back here and the icon and
     * show type are applied again. If no player is passed, nothing is copied.
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup, gsyVideoPlayer: BaseGSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer != null) {
            val fullPlayer: MainVideoPlayer = gsyVideoPlayer as MainVideoPlayer
            mSourcePosition = fullPlayer.mSourcePosition
            mType = fullPlayer.mType
            mTransformSize = fullPlayer.mTransformSize
            resolveTypeUI(mType)
        }
    }

    /**
     * 切换画面显示类型
     */
    internal fun resolveTypeUI(type: Int) {
        // The type is stored first, so it is kept even outside 0 to 5; in that case the icon and
        // show type stay as they were. Types 0 and 2 both pass show type 0 and differ only in the
        // icon. The texture view is refreshed and laid out again in every case.
        mType = type
        when (type) {
            0 -> {
                findViewById<ImageView>(R.id.iv_screen_control).setImageResource(2131230917)
                GSYVideoType.setShowType(0)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_screen_control).setImageResource(2131230918)
                GSYVideoType.setShowType(4)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_screen_control).setImageResource(2131230919)
                GSYVideoType.setShowType(0)
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_screen_control).setImageResource(2131230920)
                GSYVideoType.setShowType(-4)
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_screen_control).setImageResource(2131230915)
                GSYVideoType.setShowType(1)
            }
            5 -> {
                findViewById<ImageView>(R.id.iv_screen_control).setImageResource(2131230916)
                GSYVideoType.setShowType(2)
            }
        }
        changeTextureViewShowType()
        if (mTextureView != null) mTextureView.requestLayout()
    }

    val changeScreenLayout: RelativeLayout
        get() = findViewById(R.id.rl_player_change_screen)

    val playerShare: ImageView
        get() = findViewById(R.id.iv_player_more)

    val playerListMenu: ImageView
        get() = findViewById(R.id.iv_player_list)

    val playerNext: ImageView
        get() = findViewById(R.id.iv_next)

    val playerPrevious: ImageView
        get() = findViewById(R.id.iv_previous)

    /**
     * Notifies the callback as a thumb click, then prepares the video. The auto-hide timer starts
     * only when unlocked, so no hide is scheduled while the screen is locked.
     */
    override fun startPlayLogic() {

        mVideoAllCallBack?.onClickStartThumb(mOriginUrl, mTitle, this)
        prepareVideo()
        if (!isLocked) {
            startDismissControlViewTimer()
        }
    }

    /**
     * A double tap toggles playback only when unlocked and only after something has played once.
     */
    override fun touchDoubleUp() {
        if (!isLocked) {
            if (!mHadPlay) return
            clickStartIcon()
        }
    }

    /**
     * With no available network, playback starts without asking. Otherwise a dialog asks first,
     * and only the positive button starts playback; the negative button just closes the dialog.
     */
    override fun showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic()
            return
        }

        val builder = AlertDialog.Builder(activityContext)

        builder.setMessage(resources.getString(2131755309))

        builder.setPositiveButton(resources.getString(2131755311)
        ) { dialog, which ->
            dialog.dismiss()
            startPlayLogic()
        }
        builder.setNegativeButton(resources.getString(2131755310)
        ) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()

    }

    //恢复计时相关
    fun restartTimerTask() {
        // Restarts both the progress timer and the control-hide timer.
        startProgressTimer()
        startDismissControlViewTimer()
    }

    /**
     * Stores the pair for initFullUI and applies it now if the progress bar exists.
     */
    fun setBottomShowProgressBarDrawable(drawable: Drawable, thumb: Drawable) {
        mBottomShowProgressDrawable = drawable
        mBottomShowProgressThumbDrawable = thumb
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(drawable)
            mProgressBar.setThumb(thumb)
        }
    }

    fun setBottomProgressBarDrawable(drawable: Drawable) {}

    /**
     * Only stored. showVolumeDialog applies it when it first creates its dialog, and initFullUI
     * copies it to the fullscreen player.
     */
    fun setDialogVolumeProgressBar(drawable: Drawable) {
        mVolumeProgressDrawable = drawable
    }

    /**
     * Only stored. showProgressDialog applies it to the bar when it builds its dialog, and
     * initFullUI passes it on.
     */
    fun setDialogProgressBar(drawable: Drawable) {
        mDialogProgressBarDrawable = drawable
    }

    /**
     * Colours are applied once, when showProgressDialog builds its dialog, so new values only
     * affect a dialog created after this call.
     */
    fun setDialogProgressColor(highLightColor: Int, normalColor: Int) {
        mDialogProgressHighLightColor = highLightColor
        mDialogProgressNormalColor = normalColor
    }

    /**
     * Auto-hide is skipped while paused and while any popup is open, so the controls behind an
     * open dialog stay visible. The rest matches hideOtherWidget except that it does not call
     * dismissPop.
     */
    override fun hideAllWidget() {
        // 暂停时不自动隐藏
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return
        }
        if (isSpeedDialogShowing || isListDialogShowing || isRightListDialogShowing) {
            return
        }

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE)
        if (!isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), INVISIBLE)
            setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), INVISIBLE)
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE)
        }
    }

    override fun showLock() {
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
    }

    override fun hideLock() {
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE)
    }

    /**
     * While locked, only the lock layout is shown and everything else is hidden. Otherwise, in
     * each of five states, the bottom progress layout decides the direction: visible means clear,
     * hidden means show. For example, a tap while playing with progress shown calls
     * changeUiToPlayingClear. Other states do nothing.
     */
    override fun onClickUiToggle() {
        if (isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
            hideOtherWidget()
            return
        }
        // 1: 准备中, 2: 播放中, 5: 暂停, 6: 播放完成, 3: 缓冲中
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            val layout = findViewById<LinearLayout>(R.id.layout_bottom_progress)
            if (layout != null && !isLocked) {
                if (layout!!.visibility == View.VISIBLE) {
                    changeUiToPrepareingClear()
                } else {
                    changeUiToPreparingShow()
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            val layout = findViewById<LinearLayout>(R.id.layout_bottom_progress)
            if (layout != null && !isLocked) {
                if (layout!!.visibility == View.VISIBLE) {
                    changeUiToPlayingClear()
                } else {
                    changeUiToPlayingShow()
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            val layout = findViewById<LinearLayout>(R.id.layout_bottom_progress)
            if (layout != null && !isLocked) {
                if (layout!!.visibility == View.VISIBLE) {
                    changeUiToPauseClear()
                } else {
                    changeUiToPauseShow()
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            val layout = findViewById<LinearLayout>(R.id.layout_bottom_progress)
            if (layout != null && !isLocked) {
                if (layout!!.visibility == View.VISIBLE) {
                    changeUiToCompleteClear()
                } else {
                    changeUiToCompleteShow()
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {

            val layout = findViewById<LinearLayout>(R.id.layout_bottom_progress)
            if (layout != null && !isLocked) {
                if (layout!!.visibility == View.VISIBLE) {
                    changeUiToPlayingBufferingClear()
                } else {
                    changeUiToPlayingBufferingShow()
                }
            }
        }
    }

    override fun changeUiToNormal() {}

    override fun changeUiToPreparingShow() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        // Matches the other *Show methods, except that the loading spinner stays visible while
        // preparing.
        setViewShowState(mLoadingProgressBar, VISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)

    }

    override fun changeUiToError() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        // Error uses the same layout set as playing-show, with the spinner hidden.
        // updateStartImage then sets the button from the current state.
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)

        updateStartImage()
    }


    override fun changeUiToPlayingShow() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)

        updateStartImage()
    }

    override fun changeUiToPauseShow() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)

        // Pause-show also refreshes the pause cover after updating the button.
        updateStartImage()
        updatePauseCover()
    }

    override fun changeUiToPlayingBufferingShow() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        // Buffering keeps the spinner visible and, unlike the other *Show methods except
        // preparing, does not update the start button.
        setViewShowState(mLoadingProgressBar, VISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)
    }

    override fun changeUiToCompleteShow() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), VISIBLE)
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), VISIBLE)
        // Completion is the only *Show state that makes the thumbnail layout visible.
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), VISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), VISIBLE)

        updateStartImage()
    }

    protected fun changeUiToPrepareingClear() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), INVISIBLE)
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), INVISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        // Hides everything, but the lock layout stays visible when locked so the unlock control
        // can still be reached.
        if (isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        } else {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE)
        }
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE)


    }

    protected fun changeUiToPlayingClear() {

        // Playing-clear shares changeUiToClear; pause-clear below adds a pause-cover refresh.
        changeUiToClear()

    }

    protected fun changeUiToPauseClear() {

        changeUiToClear()

        updatePauseCover()
    }

    protected fun changeUiToPlayingBufferingClear() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), INVISIBLE)
        // Buffering-clear keeps the spinner visible while the rest is hidden.
        setViewShowState(mLoadingProgressBar, VISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), INVISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        if (isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE)
        } else {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE)
        }
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), INVISIBLE)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE)

        updateStartImage()
    }

    protected fun changeUiToCompleteClear() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), INVISIBLE);
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        dismissPop();
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), INVISIBLE);
        // Completion-clear keeps the thumbnail visible while the other controls are hidden.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        if (isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE);
        } else {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE);
        }
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE);
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), INVISIBLE);
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE);

        updateStartImage()
    }


    /**
     * 清除其他控件隐藏
     */
    protected fun changeUiToClear() {

        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), INVISIBLE);
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        dismissPop();
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        // The lock layout follows isLocked, so a locked player keeps its unlock control while
        // everything else is hidden.
        if (isLocked) {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), VISIBLE);
        } else {
            setViewShowState(findViewById<LinearLayout>(R.id.ll_lock_layout), INVISIBLE);
        }
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), INVISIBLE);
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), INVISIBLE);
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), INVISIBLE);

    }


    protected fun updateStartImage() {
        // The start button may be an ENPlayView or an ImageView. State 2, listed as playing in the
        // note in onClickUiToggle, gets the play form; every other state, 7 included, gets the
        // pause form. The animated view uses a 500 ms duration.
        if (mStartButton is ENPlayView) {
            val enPlayView = mStartButton as ENPlayView
            enPlayView.setDuration(500)
            when (mCurrentState) {
                2 -> {
                    enPlayView.play()
                }
                7 -> {
                    enPlayView.pause()
                }
                else -> {
                    enPlayView.pause()
                }
            }
        } else if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                2 -> {
                    imageView.setImageResource(2131230913)
                }
                7 -> {
                    imageView.setImageResource(2131230914)
                }
                else -> {
                    imageView.setImageResource(2131230914)
                }
            }
        }
    }

    override fun showProgressDialog(deltaX: Float, seekTime: String, seekTimePosition: Int, totalTime: String, totalTimeDuration: Int) {
        if (!isLocked) {
            // Builds the seek dialog once and reuses it until dismissProgressDialog sets it to
            // null. Each sub-view is bound only if the found view has the expected type, so a
            // layout without one leaves that field null and its updates are skipped.
            if (mProgressDialog == null) {
                val localView = LayoutInflater.from(activityContext).inflate(progressDialogLayoutId, null)
                if (localView.findViewById<View>(progressDialogProgressId) is ProgressBar) {
                    mDialogProgressBar = localView.findViewById<ProgressBar>(progressDialogProgressId)
                    if (mDialogProgressBarDrawable != null) {
                        mDialogProgressBar!!.progressDrawable = mDialogProgressBarDrawable
                    }
                }
                if (localView.findViewById<View>(progressDialogCurrentDurationTextId) is TextView) {
                    mDialogSeekTime = localView.findViewById<TextView>(progressDialogCurrentDurationTextId)
                }
                if (localView.findViewById<View>(progressDialogAllDurationTextId) is TextView) {
                    mDialogTotalTime = localView.findViewById<TextView>(progressDialogAllDurationTextId)
                }
                if (localView.findViewById<View>(progressDialogImageId) is ImageView) {
                    mDialogIcon = localView.findViewById<ImageView>(progressDialogImageId)
                }
                mProgressDialog = Dialog(activityContext, 2131821317)
                mProgressDialog!!.setContentView(localView)

                // These window flags keep the dialog from taking focus or touches, so the drag
                // that drives it keeps reaching the player.
                mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                mProgressDialog!!.window!!.setLayout(width, height)

                if (mDialogProgressNormalColor != -11 && mDialogTotalTime != null) {
                    mDialogTotalTime!!.setTextColor(mDialogProgressNormalColor)
                }
                if (mDialogProgressHighLightColor != -11 && mDialogSeekTime != null) {
                    mDialogSeekTime!!.setTextColor(mDialogProgressHighLightColor)
                }
                // Placed at the player's on-screen top-left with the player's width and height, so
                // it covers the player even outside fullscreen.
                val localLayoutParams = mProgressDialog?.window?.attributes
                localLayoutParams?.gravity = Gravity.TOP
                localLayoutParams?.width = width
                localLayoutParams?.height = height
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                localLayoutParams?.x = location[0]
                localLayoutParams?.y = location[1]
                mProgressDialog?.window?.attributes = localLayoutParams
            }
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog?.show()
            }
            if (mDialogSeekTime != null) {
                mDialogSeekTime!!.text = seekTime
            }
            if (mDialogTotalTime != null) {
                mDialogTotalTime!!.text = " / $totalTime"
            }
            // Progress is a whole percent. For example, position 30000 of 120000 gives
            // 30000*100/120000 = 25. A total of zero or less leaves the bar untouched.
            if (totalTimeDuration > 0) if (mDialogProgressBar != null) {
                mDialogProgressBar!!.progress = seekTimePosition * 100 / totalTimeDuration
            }
            // deltaX above 0 sets one direction background; zero or less sets the other.
            if (deltaX > 0) {
                if (mDialogIcon != null) {
                    mDialogIcon!!.setBackgroundResource(2131231009)
                }
            } else {
                if (mDialogIcon != null) {
                    mDialogIcon!!.setBackgroundResource(2131230998)
                }
            }
        }
    }

    override fun dismissProgressDialog() {
        if (!isLocked) {
            // Dropping the dialog makes the next seek gesture build a new one with the current
            // drawable and colours. While locked, the dialog is left as it is.
            if (mProgressDialog != null) {
                mProgressDialog?.dismiss()
                mProgressDialog = null
            }
        }
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        if (!isLocked) {
            // Same build-once pattern as the seek dialog, anchored start-top within the player's
            // bounds. volumePercent is written straight to the bar.
            if (mVolumeDialog == null) {
                val localView = LayoutInflater.from(activityContext).inflate(volumeLayoutId, null)
                if (localView.findViewById<View>(volumeProgressId) is ProgressBar) {
                    mDialogVolumeProgressBar = localView.findViewById<ProgressBar>(volumeProgressId)
                    if (mVolumeProgressDrawable != null) {
                        mDialogVolumeProgressBar!!.progressDrawable = mVolumeProgressDrawable
                    }
                }
                // All three gesture dialogs use this same theme resource.
                mVolumeDialog = Dialog(activityContext, 2131821317)
                mVolumeDialog!!.setContentView(localView)

                mVolumeDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                mVolumeDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                mVolumeDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                mVolumeDialog!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                val localLayoutParams = mVolumeDialog?.window?.attributes
                localLayoutParams?.gravity = Gravity.START or Gravity.TOP
                localLayoutParams?.width = width
                localLayoutParams?.height = height
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                localLayoutParams?.x = location[0]
                localLayoutParams?.y = location[1]
                mVolumeDialog!!.window!!.attributes = localLayoutParams
            }
            if (!mVolumeDialog!!.isShowing) {
                mVolumeDialog?.show()
            }
            if (mDialogVolumeProgressBar != null) {
                mDialogVolumeProgressBar!!.progress = volumePercent
            }
        }
    }

    override fun dismissVolumeDialog() {
        if (!isLocked) {
            if (mVolumeDialog != null) {
                mVolumeDialog?.dismiss()
                mVolumeDialog = null
            }
        }
    }

    override fun showBrightnessDialog(percent: Float) {
        if (!isLocked) {
            // Same pattern, anchored end-top. percent is a fraction: 0.456 gives (45.6).toInt() =
            // 45, shown as "45%".
            if (mBrightnessDialog == null) {
                val localView = LayoutInflater.from(activityContext).inflate(brightnessLayoutId, null)
                if (localView.findViewById<View>(brightnessTextId) is TextView) {
                    mBrightnessDialogTv = localView.findViewById<TextView>(brightnessTextId)
                }
                mBrightnessDialog = Dialog(activityContext, 2131821317)
                mBrightnessDialog!!.setContentView(localView)

                mBrightnessDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                mBrightnessDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                mBrightnessDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                mBrightnessDialog!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                val localLayoutParams = mBrightnessDialog?.window?.attributes
                localLayoutParams?.gravity = Gravity.END or Gravity.TOP
                localLayoutParams?.width = width
                localLayoutParams?.height = height
                val location = IntArray(2)
                getLocationOnScreen(location)
                localLayoutParams?.x = location[0]
                localLayoutParams?.y = location[1]
                mBrightnessDialog?.window!!.attributes = localLayoutParams
            }
            if (!mBrightnessDialog!!.isShowing) {
                mBrightnessDialog?.show()
            }
            if (mBrightnessDialogTv != null) mBrightnessDialogTv!!.text = (percent * 100).toInt().toString() + "%"
        }
    }

    override fun dismissBrightnessDialog() {
        if (!isLocked) {
            if (mBrightnessDialog != null) {
                mBrightnessDialog?.dismiss()
                mBrightnessDialog = null
            }
        }
    }


    private fun dismissSpeedDialog() {
        if (speedDialog != null) {
            if (speedDialog!!.isShowing) {
                speedDialog!!.dismiss()
            }
        }
    }

    /**
     * 关闭底部列表
     */
    private fun dismissListDialog() {
        // dismiss(12) pairs with the show(12) in initBottomListDialog. Whether the list is showing
        // is judged from bottomListPop, but the dismiss goes through bottomListDialog, which is
        // set only after initBottomListDialog has run once.
        if (bottomListDialog != null) {
            if (isListDialogShowing) {
                bottomListDialog!!.dismiss(12)
            }
        }
    }

    /**
     * 关闭右侧列表
     */
    private fun dismissRightListDialog() {
        if (rightListDialog != null) {
            if (isRightListDialogShowing) {
                rightListDialog!!.dismiss()
            }
        }
    }

    /**
     * Closes the speed dialog and both list popups. Every non-empty changeUiTo* method and both
     * lock layout changes call it, so any state change closes an open popup.
     */
    fun dismissPop() {

        dismissSpeedDialog()
        dismissListDialog()
        dismissRightListDialog()

    }


    /**
     * This getter and the two below feed hideAllWidget, so auto-hide waits while any popup is
     * open.
     */
    private val isSpeedDialogShowing: Boolean
        get() {
            if (speedDialog != null) {
                if (speedDialog!!.isShowing) {
                    return true
                }
            }
            return false
        }

    private val isListDialogShowing: Boolean
        get() {
            if (bottomListPop != null) {
                if (bottomListPop!!.isPopupActive()) {
                    return true
                }
            }
            return false
        }

    private val isRightListDialogShowing: Boolean
        get() {
            if (rightListPop != null) {
                if (rightListPop!!.isPopupActive()) {
                    return true
                }
            }
            return false
        }

    fun initBottomListDialog() {
        // Needs dirModel: without it the list button is hidden and no popup opens. bottomListPop
        // must already exist from initView, or the !! throws. Each call wraps the popup again
        // through XPopup.get(...).asCustom and shows it.
        if (dirModel != null) {
            findViewById<ImageView>(R.id.iv_player_list).visibility = View.VISIBLE
            bottomListPop!!.setDirModel(dirModel!!)//设置路径数据
            bottomListDialog = XPopup.get(activityContext).asCustom(bottomListPop)
            bottomListDialog!!.show(12)
        } else {
            findViewById<ImageView>(R.id.iv_player_list).visibility = View.GONE
        }
    }

    fun initRightListDialog() {
        // Right-side version of the same flow. It sets the same list button's visibility and needs
        // rightListPop from initView.
        if (dirModel != null) {
            findViewById<ImageView>(R.id.iv_player_list).visibility = View.VISIBLE
            rightListPop!!.setDirModel(dirModel!!)//设置路径数据
            rightListDialog = XPopup.get(activityContext).asCustom(rightListPop)
            rightListDialog!!.show()
        } else {
            findViewById<ImageView>(R.id.iv_player_list).visibility = View.GONE
        }
    }

    /**
     * Both list popups' selection listeners lead here. The body here is empty, and the class is
     * open, so a subclass can override it.
     */
    open fun playSelectedPos(position: Int, media: Media) {
    }

    fun setPath(sourcePath: String) {
        this.sourcePath = sourcePath
    }

    fun setNetUrl(url: String) {
        netUrl = url
    }

    fun registerVolumeChangeReceiver() {
        // Watches Settings.System including descendant URIs. It must be paired with
        // unregisterVolumeChangeReceiver so the observer is not left registered.
        mContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver)
    }

    fun unregisterVolumeChangeReceiver() {
        mContext.contentResolver.unregisterContentObserver(mSettingsContentObserver)
    }

    private val defaultPlayMode: Int
        get() {
            val mode = PreferencesManager.getInstance().getInt("play_model")
            // A stored 0 is treated as 111; any other stored value is returned unchanged, even one
            // outside 111 to 114.
            return if (mode == 0) {
                111
            } else mode
        }

    private val defaultShowScreenType: Int
        get() {
            var type = PreferencesManager.getInstance().getInt("show_screen_type")
            // The saved display type is used only while SettingsReader.isScreenEnabled() is true;
            // otherwise 0 is returned.
            if (!SettingsReader.isScreenEnabled()) {
                type = 0
            }
            return type
        }

    fun taskShotPic(gsyVideoShotListener: GSYVideoShotListener) {
        taskShotPic(gsyVideoShotListener, false)
    }

    fun taskShotPic(gsyVideoShotListener: GSYVideoShotListener, high: Boolean) {
        // Uses currentPlayer's render proxy, which may belong to the fullscreen player. With no
        // proxy the call does nothing, and the listener is never called.
        val gsyBaseVideoPlayer: GSYTextureRenderView = currentPlayer
        if (gsyBaseVideoPlayer.renderProxy != null) gsyBaseVideoPlayer.renderProxy.taskShotPic(gsyVideoShotListener, high)
    }

    /**
     * 保存当前帧
     *
     * @param file 保存路径
     * @param gsyVideoShotSaveListener 结果回调
     */
    @JvmOverloads
    fun saveFrame(file: File, high: Boolean = false, gsyVideoShotSaveListener: GSYVideoShotSaveListener) {
        // Same proxy lookup as taskShotPic; with no proxy the listener is not called.
        // @JvmOverloads gives Java callers a version without high, which defaults to false.
        val gsyBaseVideoPlayer: GSYTextureRenderView = currentPlayer
        if (gsyBaseVideoPlayer.renderProxy != null) gsyBaseVideoPlayer.renderProxy.saveFrame(file, high, gsyVideoShotSaveListener)
    }

}
