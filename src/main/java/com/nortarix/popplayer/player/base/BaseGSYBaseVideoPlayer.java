package com.nortarix.popplayer.player.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nortarix.popplayer.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

/**
 * The player's full-screen layer and lock. Full screen is a copy of this player laid over the whole
 * window, which takes over playback until it is closed; while locked, only the lock row answers
 * touches.
 */
public abstract class BaseGSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean isLocked;

    /**
     * Whether the lock row is on screen while locked.
     */
    protected boolean isLockedShow;

    protected boolean mHideStatusBar;

    protected boolean mRotateViewAuto;

    protected boolean mShowFullAnimation;

    protected boolean mLockLand;

    protected boolean mAutoFullWithSize;

    /**
     * The full-screen copy while it shows; on the copy, the player it was made from.
     */
    private BaseGSYBaseVideoPlayer mFullPlayer;
    private BaseGSYBaseVideoPlayer mSourcePlayer;

    private final Runnable dismissLockTask = () -> {
        hideLock();
        isLockedShow = false;
    };

    public BaseGSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (mSourcePlayer != null) {
                    mSourcePlayer.clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
    }

    protected abstract void lockTouchLogic();

    protected abstract void showLock();

    protected abstract void hideLock();

    /**
     * Hides the lock row after a while.
     */
    protected void startDismissLockTimer() {
        cancelDismissLockTimer();
        postDelayed(dismissLockTask, 2500);
    }

    protected void cancelDismissLockTimer() {
        removeCallbacks(dismissLockTask);
    }

    /**
     * While locked, a tap shows or hides the lock row and nothing else happens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isLocked && mNeedLockFull) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isLockedShow) {
                    cancelDismissLockTimer();
                    dismissLockTask.run();
                } else {
                    showLock();
                    isLockedShow = true;
                    startDismissLockTimer();
                }
            }
            return true;
        }
        return super.onTouch(v, event);
    }

    /**
     * Makes the full-screen copy of this player over the window; it plays on from where this one
     * was.
     */
    public BaseGSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) getActivityContext();
        BaseGSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            try {
                full = getClass().getConstructor(Context.class).newInstance(context);
            } catch (Exception e2) {
                return null;
            }
        }
        full.mIfCurrentIsFullscreen = true;
        full.mSourcePlayer = this;
        if (full.mFullscreenButton != null) full.mFullscreenButton.setImageResource(getShrinkImageRes());
        if (statusBar && mHideStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        GSYVideoManager.instance().setListener(full);
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }
        mFullPlayer = full;
        return full;
    }

    /**
     * Closes the full-screen copy.
     */
    protected void clearFullscreenLayout() {
        if (mFullPlayer == null) return;
        Activity activity = (Activity) getActivityContext();
        ViewGroup content = activity.findViewById(android.R.id.content);
        resolveNormalVideoShow(mFullPlayer, content, (BaseGSYVideoPlayer) mFullPlayer);
    }

    /**
     * Back from full screen: the copy goes, and this player takes playback back with the copy's
     * state.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, BaseGSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        mFullPlayer = null;
        Activity activity = (Activity) getActivityContext();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mLockLand || mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        addTextureView();
        GSYVideoManager.instance().setListener(this);
    }

    /**
     * Copies what one player is playing, and how, onto another.
     */
    protected void cloneParams(BaseGSYBaseVideoPlayer from, BaseGSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mCache = from.mCache;
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mHideStatusBar = from.mHideStatusBar;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mTitleTextView.setText(from.mTitleTextView.getText());
        to.setStateAndUi(from.mCurrentState);
    }

    /**
     * The full-screen copy while it shows, else this player.
     */
    public BaseGSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * A video taller than wide fills the screen upright, so it does not turn to landscape.
     */
    public boolean isVerticalFullByVideoSize() {
        return mAutoFullWithSize && GSYVideoManager.instance().getVideoHeight() > GSYVideoManager.instance().getVideoWidth();
    }

    public int getShrinkImageRes() {
        return R.drawable.video_shrink;
    }

    public int getEnlargeImageRes() {
        return R.drawable.video_enlarge;
    }

    public void setFullHideStatusBar(boolean hideStatusBar) {
        mHideStatusBar = hideStatusBar;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }
}
