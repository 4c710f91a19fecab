/*
 * Stand-in for GSYVideoPlayer's player callbacks (the library is not served).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onClickStartThumb(String url, Object... objects);
}
