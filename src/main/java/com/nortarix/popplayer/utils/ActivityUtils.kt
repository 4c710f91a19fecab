/*
 * Checks whether an activity or context is still usable, opens a package's store page with a web
 * fallback, and reads the app's version name.
 */
package com.nortarix.popplayer.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

internal object ActivityUtils {

    fun isActivityAlive(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
            return false
        }
        return !activity.isFinishing
    }

    /**
     * Null counts as dead and an Activity follows isActivityAlive; any other context, such as the
     * application, counts as alive.
     */
    fun isContextAlive(c: Context?): Boolean {
        if (c == null) {
            return false
        }
        if (c is Activity) {
            return isActivityAlive(c)
        }
        return true
    }

    fun canCheckDestroyed(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
    }

    /**
     * Opens the app-store page of the package, or its web page when no store app is installed.
     */
    fun openMarket(context: Context, packageName: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The same intent, still flagged NEW_TASK, is retried with the web address; if no app
            // opens that either, the exception reaches the caller.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            context.startActivity(intent)
        }
    }

    fun getVersionName(context: Context): String {
        // A package whose info has no version name yields an empty string rather than null.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
