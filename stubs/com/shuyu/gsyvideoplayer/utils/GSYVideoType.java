/*
 * Stand-in for GSYVideoPlayer's display settings (the library is not served): how the picture
 * fills the player (0 fit, 1 16:9, 2 4:3, 4 fill and crop, -4 stretch) and the decoder choice,
 * which android.media.MediaPlayer makes for itself.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int showType = 0;
    private static boolean mediaCodec = false;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void disableMediaCodec() {
        mediaCodec = false;
    }
}
