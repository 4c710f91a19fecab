/*
 * Stand-in for XPopup 1.x (not served): a popup whose content is its own layout
 * (getImplLayoutId), shown over a dimmed activity window; a tap outside dismisses it.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {

    protected PopupStatus popupStatus = PopupStatus.Dismiss;

    private final FrameLayout shadowLayout;

    public BasePopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
        shadowLayout = new FrameLayout(context);
        shadowLayout.setBackgroundColor(0x80000000);
        shadowLayout.setOnClickListener(v -> dismiss());
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    /**
     * Where the popup sits in the window.
     */
    protected abstract FrameLayout.LayoutParams getPopupLayoutParams();

    /**
     * Fills the content; it runs each time the popup shows.
     */
    protected void initPopupContent() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected void setShadowColor(int color) {
        shadowLayout.setBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getMaxWidth() > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.min(getMaxWidth(), MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.AT_MOST);
        }
        if (getMaxHeight() > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.min(getMaxHeight(), MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * getPopupAnimator is never called in this stub, so the popup appears at once and
     * initPopupContent runs right away, unlike XPopup, which plays the popup's show animation.
     */
    public void show() {
        if (popupStatus != PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Showing;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        shadowLayout.addView(this, getPopupLayoutParams());
        decor.addView(shadowLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initPopupContent();
        popupStatus = PopupStatus.Show;
    }

    /**
     * Removal here is immediate, so Dismissing lasts only this call; XPopup keeps that status
     * while its dismiss animation runs, and it also closes popups on the back key, which this stub
     * does not handle.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        if (shadowLayout.getParent() != null) {
            ((ViewGroup) shadowLayout.getParent()).removeView(shadowLayout);
        }
        shadowLayout.removeView(this);
        popupStatus = PopupStatus.Dismiss;
    }
}
