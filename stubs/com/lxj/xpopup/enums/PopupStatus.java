/*
 * Stand-in for XPopup 1.x (not served): where a popup is in its life.
 */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
