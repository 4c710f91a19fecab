/*
 * Stand-in for GSYVideoPlayer's playback layer (the library is not served): the url, the player
 * states and the calls between the view and the player manager.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoView extends GSYTextureRenderView {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected Context mContext;

    protected AudioManager mAudioManager;

    protected boolean mHadPlay;

    protected boolean mCache;

    protected boolean mIfCurrentIsFullscreen;

    /**
     * Set when the screen paused the video, so that only such a pause is undone on return.
     */
    protected boolean mPauseBySystem;

    /**
     * This stub never passes these headers to the player. The library sends them with the request
     * for the video.
     */
    protected Map<String, String> mMapHeadData;

    protected String mOriginUrl;

    protected String mUrl;

    protected String mTitle;

    protected VideoAllCallBack mVideoAllCallBack;

    protected long mSeekOnStart;

    protected long mSaveChangeViewTIme;

    protected float mSpeed = 1;

    /**
     * A permanent loss of audio focus releases the video; a passing one pauses it.
     */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            post(this::releaseVideos);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            post(this::onVideoPause);
        }
    };

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        View.inflate(getContext(), getLayoutId(), this);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        addTextureView();
    }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    /**
     * Shows the view in the given state.
     */
    protected abstract void setStateAndUi(int state);

    protected abstract void releaseVideos();

    /**
     * The activity the view lives in, found behind any context wrappers.
     */
    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    /**
     * Takes the url to play next; false when there is none.
     */
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // This stub only stores cacheWithPlay and ignores cachePath, so nothing is cached. The
        // library uses both to cache a network video while it plays.
        mCache = cacheWithPlay;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (changeState) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    protected void prepareVideo() {
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mPauseBySystem = false;
        GSYVideoManager.instance().prepare(this, mUrl, mSpeed);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager.instance().start();
        if (mSeekOnStart > 0) {
            GSYVideoManager.instance().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /**
     * Another video took the player, or the player was released.
     */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    public void onInfo(int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoSizeChanged() {
        changeTextureViewShowType();
    }

    /**
     * Pauses a playing video when the screen leaves.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
            mPauseBySystem = true;
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * Goes on with a video that onVideoPause paused.
     */
    public void onVideoResume() {
        if (mPauseBySystem && mCurrentState == CURRENT_STATE_PAUSE) {
            mPauseBySystem = false;
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * The network watch of a network video; this stand-in keeps none.
     */
    protected void releaseNetWorkState() {
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return GSYVideoManager.instance().getDuration();
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Changes the speed of the video that is playing.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        // This stub ignores soundTouch and passes only the speed to the manager. The library
        // passes the flag on to the player manager as well.
        GSYVideoManager.instance().setSpeed(speed);
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public boolean isHadPlay() {
        return mHadPlay;
    }
}
