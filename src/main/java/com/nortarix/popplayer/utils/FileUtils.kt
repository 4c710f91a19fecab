/*
 * Holds file and path helpers plus the MediaStore sync for renames and deletes. Path helpers split
 * on '/' and change nothing on disk. The delete and rename helpers change the file system first
 * and the MediaStore video rows second. The Rx sources use them so callers learn whether both
 * sides changed.
 */
package com.nortarix.popplayer.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import com.nortarix.popplayer.R
import com.nortarix.popplayer.base.PlayerApplication
import java.io.File
import java.util.ArrayList

/**
 * 文件工具类
 */
object FileUtils {

    /**
     * Returns false for a missing path or a read-only file. For a non-empty directory, children
     * are removed best effort and only the final delete of the directory itself decides the
     * result.
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.exists() && file.isFile) {
            if (file.canWrite()) {
                return file.delete()
            }
        } else {
            if (file.isDirectory) {
                if (file.list() != null && file.list()!!.isEmpty()) {
                    return file.delete()
                } else {
                    if (file.list() != null) {
                        for (f in file.list()!!) {
                            val f1 = File(file.absolutePath + "/" + f)
                            if (f1.isFile) {
                                f1.delete()
                            } else {
                                // The nested directory is emptied first because a directory can
                                // only be deleted once it is empty.
                                deleteRecursively(f1)
                                f1.delete()
                            }
                        }
                    }
                    return if (file.exists()) {
                        file.delete()
                    } else false

                }
            }
        }
        return false
    }

    /**
     * For example, "/a/b.mp4" gives "b.mp4"; a path without '/' gives an empty string.
     */
    fun getFileName(filepath: String): String {
        var filename = ""
        val lastIndex = filepath.lastIndexOf('/')
        if (lastIndex != -1) {
            filename = filepath.substring(lastIndex + 1, filepath.length)
        }
        return filename
    }

    /**
     * For example, "a.mp4" gives "mp4". Input with no dot, or with a trailing dot like "a.", is
     * returned unchanged, as is null or empty.
     */
    fun getExtension(fileName: String?): String? {
        var fileName = fileName
        if (fileName != null && fileName.isNotEmpty()) {
            val dot = fileName!!.lastIndexOf('.')
            if (dot > -1 && dot < fileName.length - 1) {
                fileName = fileName.substring(dot + 1)
            }
        }
        return fileName
    }

    /**
     * With no '/', lastIndexOf gives -1, so the start is 0 and the whole string is returned.
     */
    fun getLastSegment(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    /**
     * Only the last extension is cut: "a.b.mp4" gives "a.b" and "a." gives "a". Input with no dot
     * is returned unchanged.
     */
    fun removeExtension(fileName: String?): String? {
        var fileName = fileName
        if (fileName != null && fileName.isNotEmpty()) {
            val dot = fileName!!.lastIndexOf('.')
            if (dot > -1 && dot < fileName.length) {
                fileName = fileName.substring(0, dot)
            }
        }
        return fileName
    }

    /**
     * PathFilter appends matches to fileLists as a side effect, so only direct children of dirPath
     * are collected. It returns null for an empty path or on any exception.
     */
    fun listVideoFiles(dirPath: String, fileLists: ArrayList<File>): ArrayList<File>? {
        try {
            if (!TextUtils.isEmpty(dirPath)) {
                val dir = File(dirPath)
                dir.listFiles(PathFilter(fileLists))
                return fileLists
            }
        } catch (e: Exception) {

        }

        return null
    }

    /**
     * For example, "/a/b.mp4" gives "/a", but "/x" gives "" because the slash sits at index 0.
     */
    fun getParentPath(filepath: String): String {
        var filename = ""
        val lastIndex = filepath.lastIndexOf('/')
        if (lastIndex != -1) {
            filename = filepath.substring(0, lastIndex)
        }
        return filename
    }

    /**
     * The separator is added only when path1 lacks a trailing one, so "/a/" and "b" become "/a/b".
     */
    fun joinPath(path1: String, path2: String): String {
        return if (path1.endsWith(java.io.File.separator)) {
            path1 + path2
        } else {
            path1 + java.io.File.separator + path2
        }
    }

    /**
     * The file is renamed on disk first, with a toast on an existing target or a failure. The
     * MediaStore rows whose DATA equals oldPath are then updated. The result is true only if at
     * least one row changed, so a file renamed on disk but unknown to MediaStore gives false.
     */
    fun renameMediaFile(context: Context, oldPath: String, newPath: String): Boolean {
        var success = false

        try {
            val oldFile = File(oldPath)
            val newFile = File(newPath)

            if (newFile.exists()) {
                Toast.makeText(PlayerApplication.getAppContext(), R.string.popplayer_dialog_rename_failed_exists, Toast.LENGTH_SHORT).show()
                return success
            }

            val isRenamed = oldFile.renameTo(newFile)

            if (!isRenamed) {
                Toast.makeText(PlayerApplication.getAppContext(), R.string.popplayer_dialog_rename_failed, Toast.LENGTH_SHORT).show()
                return success
            }
        } catch (any: Exception) {
            Toast.makeText(PlayerApplication.getAppContext(), R.string.popplayer_dialog_rename_failed, Toast.LENGTH_SHORT).show()
            return success
        }

        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Video.Media.DATA, newPath)
            val whereClause = MediaStore.Video.Media.DATA + "=?"
            val resolver = context.contentResolver
            val number = resolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues,
                    whereClause, arrayOf(oldPath))

            if (number > 0) {
                success = true
            }
        } catch (any: Exception) {

        }
        return success
    }

    /**
     * Deletes the video rows whose DATA equals path. Exceptions are not caught here; inside the Rx
     * sources they reach the error consumer.
     */
    fun deleteMediaFile(context: Context, path: String): Boolean {
        val whereClause = MediaStore.Video.Media.DATA + "=?"
        val resolver = context.contentResolver
        val number = resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, whereClause,
                arrayOf(path))
        return number > 0
    }

}
