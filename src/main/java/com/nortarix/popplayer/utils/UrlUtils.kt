/*
 * Checks whether an entire string matches Android's Patterns.WEB_URL, so a partial match counts as
 * false.
 */
package com.nortarix.popplayer.utils

import android.util.Patterns

/**
 * Url工具类
 */

internal object UrlUtils {

    @JvmStatic
    fun isWebUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches()
    }
}
