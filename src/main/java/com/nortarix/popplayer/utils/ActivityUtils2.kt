package com.nortarix.popplayer.utils

import android.app.Activity
import android.content.Context
import android.os.Build

internal object ActivityUtils2 {

    fun isActivityAlive(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed) {
            return false
        }
        return !activity.isFinishing
    }

    fun isContextAlive(c: Context?): Boolean {
        if (c == null) {
            return true
        }
        if (c is Activity) {
            return isActivityAlive(c)
        }
        return true
    }
}
