/*
 * Stand-in for XPopup 1.x (not served): a popup's show and dismiss animation; popups without one
 * appear and go at once.
 */
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
