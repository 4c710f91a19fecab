/*
 * Adds a playing flag to GSYVideoModel's URL and title; the flag is false after construction until
 * setPlaying changes it.
 */
package com.nortarix.popplayer.models;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

public class PlayVideoModel extends GSYVideoModel {

    private boolean isPlaying;

    public PlayVideoModel(String originUrl,String title) {
        super(originUrl,title);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
