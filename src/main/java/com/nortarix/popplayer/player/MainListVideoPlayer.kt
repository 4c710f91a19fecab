/*
 * Plays a list of PlayVideoModel items one at a time inside the MainVideoPlayer view, keeping the
 * list and a current index that playingMode reads. Every switch goes through the private setUp. It
 * stores the list, index and headers, passes the current item's url and title to the inherited
 * single-item setUp, and starts playback when that succeeds. On completion a saved play mode picks
 * the next index, while playNext, playPrevious and playSelectedPos move the index by hand.
 * cloneParams carries the list and index to a copied player, and the title is set again when going
 * into or out of fullscreen.
 */
package com.nortarix.popplayer.player

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.nortarix.popplayer.R
import com.nortarix.popplayer.activity.PlayerActivity
import com.nortarix.popplayer.core.activity.ActivityStackManager
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.PlayVideoModel
import com.nortarix.popplayer.player.base.BaseGSYBaseVideoPlayer
import com.nortarix.popplayer.player.base.BaseGSYVideoPlayer
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.SettingsReader
import java.io.File
import java.util.Random

class MainListVideoPlayer : MainVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Set directly or through setFrom; the value "home_page" keeps setUp from showing the resume
     * prompt.
     */
    var typeFrom: String? = null

    /**
     * Reads the current item and throws if mPlayPos is not a valid index into mUriList, so the
     * index must be stored before any title or fullscreen code calls this.
     */
    val playingMode: PlayVideoModel
        get() = this.mUriList!![mPlayPos]

    private var mUriList: List<PlayVideoModel>? = null

    /**
     * Index of the item playing now; the next, previous and selection methods change it and then
     * call setUp.
     */
    private var mPlayPos: Int = 0

    /**
     * The resume prompt last shown by setUp, kept so the timer or dismissPlayDialog can close it
     * later.
     */
    private var playDialog: MaterialDialog? = null


    init {
        mUriList = ArrayList()
    }

    override fun changeUiToNormal() {
        // Leaves the UI as it is until something has played, and also while the index is at or
        // past the end of the list.
        if (!mHadPlay || mPlayPos >= mUriList!!.size) {
            return
        }
        // 0 equals View.VISIBLE, so every control group below is shown, while the loading bar is
        // set to INVISIBLE.
        var i: Int
        i = 0
        setViewShowState(findViewById<LinearLayout>(R.id.layout_top), i)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_operate_layout), i)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        dismissPop()
        setViewShowState(findViewById<LinearLayout>(R.id.ll_bottom_all_layout), i)
        setViewShowState(mThumbImageViewLayout, i)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_progress), i)
        setViewShowState(findViewById<LinearLayout>(R.id.layout_bottom_control), i)
        setViewShowState(findViewById<LinearLayout>(R.id.ll_other_control_layout), i)
        updateStartImage()
    }


    override fun cloneParams(from: BaseGSYBaseVideoPlayer, to: BaseGSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        // Both players must be MainListVideoPlayer or the casts throw; the target gets the same
        // list reference and index, so it keeps the same place in the queue.
        val sf = from as MainListVideoPlayer
        val st = to as MainListVideoPlayer
        st.mPlayPos = sf.mPlayPos
        st.mUriList = sf.mUriList
    }

    override fun onAutoCompletion() {
        //检查是否循环播放
        val type = PreferencesManager.getInstance().getInt("play_model")
        when (type) {
            111 ->                 //有下一个播放下一个
                if (SettingsReader.isAutoPlay() && playNext()) {
                    return
                }
            112 ->                 //循环播放
            {
                // Internal calls pass null headers and false for both flags, so the resume prompt
                // never appears here.
                setUp(mUriList!!, mCache, mPlayPos, null, null, false, false)
                return
            }
            113 ->                 //全部循环播放
            {
                if (SettingsReader.isAutoPlay()) {
                    playNextLoop()
                }
                return
            }
            114 -> {
                val rand = Random()
                // nextInt(size) returns 0 to size-1; with 4 items any of 0-3 can come up,
                // including the index that just finished, and an empty list makes nextInt throw.
                val position = rand.nextInt(mUriList!!.size)
                setUp(mUriList!!, mCache, position, null, null, false, false)
                return
            }
        }
        super.onAutoCompletion()
    }

    override fun onCompletion() {
        releaseNetWorkState()
        // The base completion runs only when the index is at or past the list size; for any index
        // inside the list it is skipped.
        if (mPlayPos < mUriList!!.size) {
            return
        }
        super.onCompletion()
    }

    override fun releaseVideos() {
        // Only gives up audio focus when both the manager and the listener exist; the base release
        // is not called here.
        if (mAudioManager != null && onAudioFocusChangeListener != null) {
            mAudioManager!!.abandonAudioFocus(onAudioFocusChangeListener)
        }
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup, gsyVideoPlayer: BaseGSYVideoPlayer?) {
        // Only when a player is passed is the title set again from the current item, before the
        // base restores the view.
        if (gsyVideoPlayer != null) {
            val playModel = playingMode
            if (!TextUtils.isEmpty(playModel.title)) {
                mTitleTextView.text = playModel.title
            }
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): BaseGSYBaseVideoPlayer {
        // The player returned by the base is cast to this class, so it throws if it is another
        // type, and it is given the current item's title.
        val player = super.startWindowFullscreen(context, actionBar, statusBar) as MainListVideoPlayer
        val playModel = playingMode
        if (!TextUtils.isEmpty(playModel.title)) {
            player.mTitleTextView.text = playModel.title
        }
        return player
    }

    /**
     * The public overloads pass true for both flags, so the resume prompt can appear; the shorter
     * ones send an empty header map.
     */
    fun setUp(uri: List<PlayVideoModel>, cacheFile: Boolean, position: Int): Boolean {
        return setUp(uri, cacheFile, position, null, HashMap<String, String>())
    }

    fun setUp(uri: List<PlayVideoModel>, cacheFile: Boolean, position: Int, cachePath: File?): Boolean {
        return setUp(uri, cacheFile, position, cachePath, HashMap<String, String>())
    }

    fun setUp(uri: List<PlayVideoModel>, cacheFile: Boolean, position: Int,
              cachePath: File? = null, mapHeadData: Map<String, String> = hashMapOf()): Boolean {
        return setUp(uri, cacheFile, position, cachePath, mapHeadData, true, true)
    }

    private fun setUp(uri: List<PlayVideoModel>, cacheFile: Boolean, position: Int, cachePath: File?, mapHeadData: Map<String, String>?,
                      changeState: Boolean, canGoon: Boolean): Boolean {
        // List, index and headers must be stored first, because playingMode reads them on the
        // following lines.
        mUriList = uri
        mPlayPos = position
        this.mMapHeadData = mapHeadData
        val playModel = playingMode
        //是否可以继续播放
        val setUp = setUp(playModel.url, cacheFile, cachePath, playModel.title, changeState)
        if (!TextUtils.isEmpty(playModel.title)) {
            mTitleTextView.text = playModel.title
        }
        // Saves the title under "video_title" on every switch, including automatic ones.
        PreferencesManager.getInstance().putString("video_title", playModel.title)
        val lastPlayerUrl = PreferencesManager.getInstance().getStringOrNull(activityContext, "last_player_url")
        // The prompt appears only when all of these hold: typeFrom is not "home_page", the item
        // was set up, recovery is on, the call came through a public overload (canGoon), and the
        // saved "last_player_url" equals this item's url.
        if (typeFrom != "home_page" && setUp && SettingsReader.isRecovery() && canGoon && lastPlayerUrl == playModel.url) {
            // Playback further down begins from the saved "last_player_progress"; the dialog's
            // positive button sets the start back to 0 and starts playback again.
            setSeekOnStart(PreferencesManager.getInstance().getInt("last_player_progress").toLong())
            val dialog = MaterialDialog(
                    activityContext)
                    .title(text = context.getString(R.string.pop_continue_play))
                    .message(R.string.pop_intelligent_recovery_tips)
                    .positiveButton(R.string.action_continue) {
                        setSeekOnStart(0)
                        if (setUp) {
                            startPlayLogic()
                        }
                    }
                    .negativeButton {
                    }
                    .cancelable(true)
                    .cancelOnTouchOutside(true)
            playDialog = dialog
            dialog.show()
            // After 3000 ms the prompt is closed if it is still showing and the activity is not
            // finishing; isDestroyed is checked only when ActivityUtils.canCheckDestroyed allows
            // it.
            Handler().postDelayed({
                if (activityContext != null && activityContext is Activity) {
                    val activity = activityContext as Activity
                    if (ActivityUtils.canCheckDestroyed()) {
                        if (!activity.isFinishing && !activity.isDestroyed && playDialog != null && playDialog!!.isShowing()) {
                            playDialog!!.dismiss()
                        }
                    } else {
                        if (!activity.isFinishing && playDialog != null && playDialog!!.isShowing()) {
                            playDialog!!.dismiss()
                        }
                    }
                }
            }, 3 * 1000)
        }
        // Playback starts at once, without waiting for an answer to the prompt.
        if (setUp) {
            startPlayLogic()
        }
        return setUp
    }

    fun dismissPlayDialog() {
        if (playDialog != null && playDialog!!.isShowing()) {
            playDialog!!.dismiss()
        }
    }

    fun setFrom(from: String) {
        typeFrom = from
    }


    /**
     * Keeps the current list and jumps to pos with no resume prompt.
     */
    override fun playSelectedPos(pos: Int, media: Media) {
        super.playSelectedPos(pos, media)
        mPlayPos = pos
        setUp(mUriList!!, false, pos, null, null, false, false)
    }

    /**
     * Works like playNext but wraps around: with 3 items at index 2 it plays index 0 and returns
     * false, and it never finishes the activity.
     */
    private fun playNextLoop(): Boolean {
        if (mPlayPos < mUriList!!.size - 1) {
            val playModel = mUriList!![++mPlayPos]
            mSaveChangeViewTIme = 0
            setUp(mUriList!!, mCache, mPlayPos, null, null, false, false)
            if (!TextUtils.isEmpty(playModel.title)) {
                mTitleTextView.text = playModel.title
            }
            return true
        } else {
            mPlayPos = 0
            val playModel = mUriList!![mPlayPos]
            mSaveChangeViewTIme = 0
            setUp(mUriList!!, mCache, mPlayPos, null, null, false, false)
            if (!TextUtils.isEmpty(playModel.title)) {
                mTitleTextView.text = playModel.title
            }
            return false
        }
    }

    fun playNext(): Boolean {
        // With 3 items, index 1 moves to 2 and returns true; at index 2 the index stays,
        // PlayerActivity is finished and false is returned.
        if (mPlayPos < mUriList!!.size - 1) {
            val playModel = mUriList!![++mPlayPos]
            mSaveChangeViewTIme = 0
            setUp(mUriList!!, mCache, mPlayPos, null, null, false, false)
            if (!TextUtils.isEmpty(playModel.title)) {
                mTitleTextView.text = playModel.title
            }
            return true
        }
        ActivityStackManager.getInstance().finishByClass(PlayerActivity::class.java)
        return false
    }

    fun playPrevious(): Boolean {
        // At index 0 nothing changes; a toast is shown and false is returned.
        if (mPlayPos - 1 >= 0) {
            val playModel = mUriList!![--mPlayPos]
            mSaveChangeViewTIme = 0
            setUp(mUriList!!, mCache, mPlayPos, null, null, false, false)
            if (!TextUtils.isEmpty(playModel.title)) {
                mTitleTextView.text = playModel.title
            }
            return true
        } else {
            Toast.makeText(activityContext, context.getString(R.string.water_playing_first), Toast.LENGTH_SHORT).show()
        }
        return false
    }
}
