/*
 * Stand-in for GSYVideoPlayer's player manager (the library is not served). It plays one video at
 * a time through android.media.MediaPlayer and reports to the player view that owns it.
 */
package com.shuyu.gsyvideoplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private static GSYVideoManager videoManager;

    private MediaPlayer mediaPlayer;
    private GSYVideoView listener;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Stops playback; the view that owned it is told that its video is over.
     */
    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    /**
     * Prepares the url for the view; a video that another view owned is released first.
     */
    public void prepare(GSYVideoView view, String url, float speed) {
        GSYVideoView last = release();
        if (last != null && last != view) {
            last.onCompletion();
        }
        listener = view;
        this.speed = speed;
        videoWidth = 0;
        videoHeight = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            view.post(() -> onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    public void releaseMediaPlayer() {
        GSYVideoView last = release();
        if (last != null) {
            last.onCompletion();
        }
    }

    private GSYVideoView release() {
        GSYVideoView last = listener;
        listener = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return last;
    }

    /**
     * Hands playback to another view, as the full-screen copy and its return do.
     */
    public void setListener(GSYVideoView view) {
        listener = view;
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            applySpeed();
        }
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) mediaPlayer.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /**
     * The speed of the video; a paused video takes it when it goes on.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Below API 23 this stub never applies the speed: start and setSpeed keep the value, but
        // playback stays at normal speed. The library's default ijkplayer changes speed on older
        // versions too.
        if (Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null && mp == mediaPlayer) listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null && mp == mediaPlayer) listener.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null && mp == mediaPlayer) listener.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null && mp == mediaPlayer) listener.onInfo(what);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (listener != null && mp == mediaPlayer) listener.onVideoSizeChanged();
    }
}
