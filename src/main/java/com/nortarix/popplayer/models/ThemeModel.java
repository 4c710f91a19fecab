/*
 * Pairs a resource id with a list position and a selected flag, and is Serializable so it can be
 * passed along. Neither constructor sets pos, so it stays 0 until setPos; the one-argument
 * constructor leaves isSelected false.
 */
package com.nortarix.popplayer.models;

import java.io.Serializable;

public class ThemeModel implements Serializable {

    private int resId;
    private int pos;
    private boolean isSelected;

    public ThemeModel(int resId) {
        this.resId = resId;
    }

    public ThemeModel(int resId, boolean isSelected) {
        this.resId = resId;
        this.isSelected = isSelected;
    }

    public int getPos() {
        return pos;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
