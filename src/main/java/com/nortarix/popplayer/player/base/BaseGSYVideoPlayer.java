package com.nortarix.popplayer.player.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The player layer the app's players build on.
 */
public abstract class BaseGSYVideoPlayer extends BaseGSYBaseVideoPlayer {

    public BaseGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops every video, as when the app loses the audio for good.
     */
    @Override
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }
}
