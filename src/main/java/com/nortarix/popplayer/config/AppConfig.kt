/*
 * Holds process-wide settings in a singleton: a list of chosen paths with an optional count limit,
 * a string resource for the app name and a screen orientation value. Paths are added only through
 * addPath, which checks canAddPath and skips nulls and duplicates.
 */
package com.nortarix.popplayer.config

import androidx.annotation.StringRes
import com.nortarix.popplayer.base.PlayerApplication
import com.nortarix.popplayer.utils.Orientation
import com.nortarix.popplayer.R

object AppConfig {


    val paths: MutableList<String> = ArrayList()
    /**
     * -1 means no limit. With a limit of 2 and two paths stored, canAddPath returns false and
     * addPath does nothing.
     */
    var limit: Int = -1
        private set


    @StringRes
    var appNameRes = R.string.app_name
        private set

    internal var orientation=Orientation.PORTRAIT_ONLY
        private set



    init {

        PlayerApplication.getAppContext().getString(R.string.app_name)

    }

    private fun pathCount(): Int {
        return paths.size
    }

    fun addPath(path:String?){
        if (path != null && canAddPath() && !paths.contains(path)) {
            paths.add(path);
        }
    }

    fun removePath(path: String) {
        if (paths.contains(path)) {
            paths.remove(path);
        }
    }

    fun clearPaths() {
        paths.clear()
        limit=-1
    }

    fun setPathLimit(newLimit: Int) {
        // Clearing first means the paths already stored can never exceed the new limit.
        clearPaths()
        limit=newLimit
    }

    fun canAddPath(): Boolean {
        return (limit == -1 || pathCount() < limit)
    }


}
