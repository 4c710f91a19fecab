package com.nortarix.popplayer.activity

import com.nortarix.popplayer.player.base.BaseGSYVideoPlayer
import com.nortarix.popplayer.utils.LogUtils
import com.nortarix.popplayer.utils.SettingsReader
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * Base of the player screen. Playback pauses while the screen is in the background, unless the
 * "play in background" setting is on, and goes on when it returns.
 */
abstract class BasePlayerActivity : BaseActivity(), VideoAllCallBack {

    abstract fun getPlayer(): BaseGSYVideoPlayer

    override fun onPause() {
        super.onPause()
        if (!SettingsReader.isBackgroundPlay()) {
            getPlayer().currentPlayer.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        getPlayer().currentPlayer.onVideoResume()
    }

    override fun onClickStartThumb(url: String?, vararg objects: Any?) {
        LogUtils.log("start: $url")
    }
}
