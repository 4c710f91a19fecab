/*
 * Stand-in for XPopup 1.x (not served): a drawer along the left or right edge of the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.widget.PopupDrawerLayout;

public abstract class DrawerPopupView extends BasePopupView {

    private PopupDrawerLayout.Position position = PopupDrawerLayout.Position.Left;

    public DrawerPopupView(Context context) {
        super(context);
    }

    public DrawerPopupView setDrawerPosition(PopupDrawerLayout.Position position) {
        this.position = position;
        return this;
    }

    /**
     * Whether the window behind the drawer, status bar included, is dimmed.
     */
    public DrawerPopupView hasStatusBarShadow(boolean hasShadow) {
        setShadowColor(hasShadow ? 0x80000000 : 0);
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                position == PopupDrawerLayout.Position.Right ? Gravity.END : Gravity.START);
    }
}
