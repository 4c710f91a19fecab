/*
 * Stand-in for GSYVideoPlayer's control layer (the library is not served): the start button, the
 * progress bar and times, the timers that hide the controls, and the touch gestures (seek, volume,
 * brightness, taps) that the app's player shows in its own dialogs.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.Locale;

public abstract class GSYVideoControlView extends GSYVideoView implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * How far a finger moves, in pixels, before a gesture is taken as a seek, volume or brightness
     * change.
     */
    protected static final int THRESHOLD = 80;

    protected View mStartButton;

    protected View mLoadingProgressBar;

    protected SeekBar mProgressBar;

    protected TextView mCurrentTimeTextView;

    protected TextView mTotalTimeTextView;

    protected TextView mTitleTextView;

    protected ImageView mBackButton;

    protected ImageView mFullscreenButton;

    protected RelativeLayout mThumbImageViewLayout;

    protected boolean mIsTouchWiget;

    protected boolean mNeedLockFull;

    private GestureDetector gestureDetector;

    private float downX;
    private float downY;
    private boolean changePosition;
    private boolean changeVolume;
    private boolean changeBrightness;
    private long downPosition;
    private long seekTimePosition;
    private int downVolume;
    private float downBrightness;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                if (duration > 0) mProgressBar.setProgress((int) (position * 100 / duration));
                mCurrentTimeTextView.setText(stringForTime(position));
                mTotalTimeTextView.setText(stringForTime(duration));
                postDelayed(this, 300);
            }
        }
    };

    private final Runnable dismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
        }
    };

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mProgressBar.setOnSeekBarChangeListener(this);
        mTextureViewContainer.setOnTouchListener(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    protected abstract void showWifiDialog();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                               String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    protected abstract void onClickUiToggle();

    protected abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void touchDoubleUp();

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startProgressTimer();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                cancelDismissControlViewTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                mProgressBar.setProgress(100);
                mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
        }
    }

    /**
     * The start button: plays, pauses, goes on or plays again by the state. A network video asks
     * first when the network is not WiFi.
     */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            // Any network video asks this question when WiFi is not connected. This stub has no
            // setting to turn the WiFi question off, unlike the library, which skips it when its
            // WiFi tip is disabled.
            if (!mUrl.startsWith("file") && !NetworkUtils.isWifiConnected(getContext())) {
                showWifiDialog();
                return;
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(dismissControlTask, 2500);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        post(progressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    /**
     * The TextureView keeps its last frame while paused, so there is no cover to draw.
     */
    protected void updatePauseCover() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (!mIfCurrentIsFullscreen && !mIsTouchWiget) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                changePosition = false;
                changeVolume = false;
                changeBrightness = false;
                downPosition = getCurrentPositionWhenPlaying();
                downVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                if (!changePosition && !changeVolume && !changeBrightness) {
                    if (Math.abs(deltaX) >= THRESHOLD && (mCurrentState == CURRENT_STATE_PLAYING
                            || mCurrentState == CURRENT_STATE_PAUSE)) {
                        cancelProgressTimer();
                        changePosition = true;
                    } else if (Math.abs(deltaY) >= THRESHOLD) {
                        if (downX < getWidth() * 0.5f) {
                            changeBrightness = true;
                            downBrightness = currentBrightness();
                        } else {
                            changeVolume = true;
                        }
                    }
                }
                if (changePosition) {
                    long duration = getDuration();
                    seekTimePosition = Math.max(0, Math.min(duration,
                            downPosition + (long) (deltaX * duration / Math.max(1, getWidth()))));
                    showProgressDialog(deltaX, stringForTime(seekTimePosition), (int) seekTimePosition,
                            stringForTime(duration), (int) duration);
                } else if (changeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float change = -deltaY * 3 / Math.max(1, getHeight());
                    int volume = Math.max(0, Math.min(max, downVolume + (int) (change * max)));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolumeDialog(-deltaY, volume * 100 / max);
                } else if (changeBrightness) {
                    float brightness = Math.max(0.01f, Math.min(1f, downBrightness - deltaY / Math.max(1, getHeight())));
                    WindowManager.LayoutParams params = ((Activity) getActivityContext()).getWindow().getAttributes();
                    params.screenBrightness = brightness;
                    ((Activity) getActivityContext()).getWindow().setAttributes(params);
                    showBrightnessDialog(brightness);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (changePosition) {
                    GSYVideoManager.instance().seekTo(seekTimePosition);
                    startProgressTimer();
                }
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                startDismissControlViewTimer();
                break;
        }
        return true;
    }

    private float currentBrightness() {
        float brightness = ((Activity) getActivityContext()).getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? 0.5f : brightness;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().seekTo(seekBar.getProgress() * getDuration() / 100);
            startProgressTimer();
        }
        startDismissControlViewTimer();
    }

    /**
     * Puts the picture shown before playback into the thumb area.
     */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Whether the gestures work outside full screen too.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Whether the lock keeps touches from the player.
     */
    public void setNeedLockFull(boolean needLockFull) {
        // This stub only stores the flag and nothing reads it. In the library, the flag makes the
        // full-screen player show a lock button that keeps touches from the controls.
        mNeedLockFull = needLockFull;
    }

    protected static String stringForTime(long timeMs) {
        // This stub has no range check. For example, -5000 ms gives -5 seconds and 0 minutes, so
        // the text is "00:-5". The library returns "00:00" for any time at or below zero, and for
        // any time of a day or more.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
