/*
 * Collects video files into the given list as a side effect; accept always returns false, so
 * listFiles itself returns an empty array.
 */
package com.nortarix.popplayer.utils

import java.io.File
import java.io.FileFilter
import java.util.ArrayList

/**
 * 遍历过滤目录下的文件
 */

internal class PathFilter(private val list: ArrayList<File>) : FileFilter {

    override fun accept(pathname: File): Boolean {
        if (VideoFileUtils.isVideoFile(pathname.absolutePath)) {
            list.add(pathname)
        }
        return false
    }

}
