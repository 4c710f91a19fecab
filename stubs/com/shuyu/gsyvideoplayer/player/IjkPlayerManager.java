/*
 * Stand-in for GSYVideoPlayer's ijkplayer manager (the library is not served): playback goes
 * through android.media.MediaPlayer, so only the log level the app chooses is kept.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
