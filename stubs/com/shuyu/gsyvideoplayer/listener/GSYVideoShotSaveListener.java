/*
 * Stand-in for GSYVideoPlayer's frame-saved callback (the library is not served).
 */
package com.shuyu.gsyvideoplayer.listener;

import java.io.File;

public interface GSYVideoShotSaveListener {
    void result(boolean success, File file);
}
