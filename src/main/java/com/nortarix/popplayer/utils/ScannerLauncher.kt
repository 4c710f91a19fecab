/*
 * Starts the two scanning AsyncTasks. One builds the directory list through a ContentResolver, and
 * the other lists the media inside a chosen VideoDir. Results come back through ListCallback.
 */
package com.nortarix.popplayer.utils

import android.content.ContentResolver
import android.os.AsyncTask
import android.os.Bundle
import com.nortarix.popplayer.datas.MediaScannerTask
import com.nortarix.popplayer.datas.VideoScannerTask
import com.nortarix.popplayer.datas.listener.ListCallback
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.VideoDir

/**
 * 文件扫描工具
 */

internal object ScannerLauncher {

    /**
     * 扫描获取目录文件 [VideoDir]。
     *
     * @param contentResolver 用于传递给扫描工具
     * @param args 传递给扫描工具的参数
     * @param resultCallback 扫描结果回调
     */
    fun scanVideoDirs(contentResolver: ContentResolver, args: Bundle, resultCallback: ListCallback<VideoDir>) {
        // THREAD_POOL_EXECUTOR lets scans run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        VideoScannerTask(contentResolver, args, resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 根据目录文件 [VideoDir] 获取媒体文件 [Media]
     */
    fun scanMedia(videoDir: VideoDir, resultCallback: ListCallback<Media>) {
        // It uses the same pool, so a media scan can overlap a directory scan still in progress.
        MediaScannerTask(videoDir, resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
