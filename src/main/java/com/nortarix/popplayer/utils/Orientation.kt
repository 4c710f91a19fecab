/*
 * Lists three screen orientation modes, where UNSPECIFIED is the one that locks nothing.
 */
package com.nortarix.popplayer.utils

/**
 * 屏幕方向
 */

internal enum class Orientation {
    PORTRAIT_ONLY, // 锁定屏幕只允许竖屏
    LANDSCAPE_ONLY, // 锁定屏幕只允许横屏
    UNSPECIFIED
}
