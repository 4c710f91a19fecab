/*
 * Converts dp to pixels and reads screen facts: whether the size class is large or bigger, and the
 * status and navigation bar heights from the platform's dimension resources.
 */
package com.nortarix.popplayer.utils

import android.content.Context
import android.content.res.Configuration

/**
 * 屏幕尺寸工具
 */
internal object DensityUtils {

    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    fun isPad(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getNavBarHeight(context: Context): Int {
        return getSystemDimension(context, "navigation_bar_height")
    }

    fun getStatusBarHeight(context: Context): Int {
        return getSystemDimension(context, "status_bar_height")
    }

    /**
     * 0 when the platform has no dimension of that name.
     */
    private fun getSystemDimension(context: Context, name: String): Int {
        val resourceId = context.resources.getIdentifier(name, "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
