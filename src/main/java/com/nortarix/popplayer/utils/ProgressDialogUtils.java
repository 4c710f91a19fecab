/*
 * A Dialog subclass that ignores window focus changes; only subclasses or code in the same package
 * can construct it.
 */
package com.nortarix.popplayer.utils;

import android.app.Dialog;

/**
 * Progress dialog helper.
 */
public class ProgressDialogUtils extends Dialog {

    protected ProgressDialogUtils() {
        super(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        return;
    }
}
