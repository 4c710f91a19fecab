/*
 * Stand-in for XPopup 1.x (not served): the edges a drawer popup can sit on.
 */
package com.lxj.xpopup.widget;

public class PopupDrawerLayout {

    public enum Position {
        Left, Right
    }
}
