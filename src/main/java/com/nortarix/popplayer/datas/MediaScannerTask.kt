/*
 * Lists the video files directly inside one directory on a background thread and hands them to a
 * callback on the main thread. doInBackground passes the shared results list into scanDirectory.
 * The file filter there builds a Media for each video file as a side effect while File.listFiles
 * walks the directory. The list, not the return value of listFiles, carries the result to
 * onPostExecute.
 */
package com.nortarix.popplayer.datas

import android.os.AsyncTask
import android.text.TextUtils
import com.nortarix.popplayer.datas.listener.ListCallback
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.VideoDurationUtils
import com.nortarix.popplayer.utils.VideoFileUtils
import java.io.File
import java.io.FileFilter

class MediaScannerTask(
    private val videoDir: VideoDir
    , private val callback: ListCallback<Media>?
) : AsyncTask<Void,Void,ArrayList<Media>>() {

    private val results=ArrayList<Media>()

    private class MediaFileFilter(
        private val dir: VideoDir,
        private val list: ArrayList<Media>
    ): FileFilter{
        override fun accept(file: File): Boolean {
            if(VideoFileUtils.isVideoFile(file.absolutePath)){
                val media=Media()
                media.setPath(file.absolutePath)
                media.setName(file.getName())
                media.setSize(file.length())
                media.setModifyTime(file.lastModified())
                media.setAddTime(file.lastModified())
                media.setDuration(VideoDurationUtils.getVideoDuration(file.absolutePath))
                media.setDirName(dir.getName())
                media.setDirPath(dir.getDirPath())
                list.add(media)
            }
            // Returning false keeps listFiles from collecting anything, so the Media objects reach
            // the caller only through the list.
            return false
        }

    }

    private fun scanDirectory(dir:VideoDir, results:ArrayList<Media>): ArrayList<Media>? {
        if (!TextUtils.isEmpty(dir.getDirPath())) {
            val root = File(dir.getDirPath())
            root.listFiles(MediaFileFilter(dir,results))
            return results
        }
        // A blank directory path gives null, and onPostExecute then skips the callback. A path
        // that is not a readable directory still returns the empty list, and the callback receives
        // it.
        return null
    }

    override fun doInBackground(vararg params: Void?): ArrayList<Media>? {
        results.clear()
        return scanDirectory(videoDir,results)
    }

    override fun onPostExecute(result:ArrayList<Media>?) {
        super.onPostExecute(result)
        if(result!=null){
            if(this.callback!=null){
                this.callback.onResult(result)
            }
        }
    }
}
