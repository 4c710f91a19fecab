/*
 * Stand-in for XPopup 1.x (not served): shows one custom popup view over the activity and
 * dismisses it, by the tag it was shown with where one is given.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private BasePopupView popupView;
    private Object tag;

    private XPopup() {
    }

    public static XPopup get(Context context) {
        return new XPopup();
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    public void show() {
        show(null);
    }

    public void show(Object tag) {
        this.tag = tag;
        popupView.show();
    }

    public void dismiss() {
        popupView.dismiss();
    }

    public void dismiss(Object tag) {
        if (tag == null ? this.tag == null : tag.equals(this.tag)) {
            popupView.dismiss();
        }
    }
}
