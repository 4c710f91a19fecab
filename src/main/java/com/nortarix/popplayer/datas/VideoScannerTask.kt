/*
 * Queries the external MediaStore Files table for videos and groups the matching rows into
 * VideoDir entries, one per parent directory, then delivers them to a callback on the main thread.
 * doInBackground builds the WHERE clause from the video media type plus two optional OR chains of
 * filename-extension matches, can narrow it to one bucket, and passes the cursor to
 * parseVideoDirs. For each row, that method lists the parent directory on disk through FileUtils
 * to get a file count and a total size. Settings from SettingsReader decide which extension
 * filters apply and whether dot-prefixed files and directories are kept.
 */
package com.nortarix.popplayer.datas

import android.content.ContentResolver
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import com.nortarix.popplayer.datas.listener.ListCallback
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.FileUtils
import com.nortarix.popplayer.utils.SettingsReader
import java.io.File

class VideoScannerTask(
    private val resolver: ContentResolver
    , private val args:Bundle
    , private val callback: ListCallback<VideoDir>?
): AsyncTask<Void,Void,List<VideoDir>>() {

    /**
     * One list is reused as the buffer for every cursor row, so its contents are only valid within
     * a single pass of the loop.
     */
    private val files = ArrayList<File>()

    /**
     * These are the columns read back in parseVideoDirs, where getColumnIndexOrThrow throws if any
     * of them is missing from this projection.
     */
    private val projection= arrayOf(
        MediaStore.Files.FileColumns._ID
        , MediaStore.Files.FileColumns.BUCKET_ID
        , MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        , MediaStore.Files.FileColumns.DATA
        , MediaStore.Files.FileColumns.TITLE
        , MediaStore.Files.FileColumns.SIZE
        , MediaStore.Files.FileColumns.DATE_ADDED
    )

    /**
     * Returns either an empty string or a chain that starts with " OR ", so it can be appended
     * straight after the media-type test. With isCacheFile on, a file such as clip.MKV matches by
     * name even when MediaStore has not typed it as video, because COLLATE NOCASE ignores case.
     */
    private fun buildVideoExtensionFilter():String{
        var selection = ""
        if(SettingsReader.isCacheFile()){
            selection +=      (" OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.ts' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.mp4' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.mkv' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.3g2' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.3gp' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.flv' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.rm' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.rmvb' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.avi' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.asf' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.wmv' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.mov' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.webm' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.m2t' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.mpeg' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.m2ts' COLLATE NOCASE "
                    + " OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE '%.m4v' COLLATE NOCASE "
                    )
        }
        return selection
    }

    /**
     * Like the fixed list, the result is empty or begins with " OR ". Entries are joined with " OR
     * ", and the last one gets no trailing separator. The keys abc and x'y give " OR _data LIKE
     * '%.abc' COLLATE NOCASE  OR _data LIKE '%.x''y' COLLATE NOCASE ".
     */
    private fun buildCustomExtensionFilter():String{
        val keys=SettingsReader.getExtensionKeys()
        var selection = ""
        // A null or empty key array yields an empty string and leaves the media-type test
        // unchanged.
        if ((keys?.size?:0) > 0) {
            selection+=" OR "
            // Despite its name, size is the loop index here; it is compared with the last index to
            // decide whether a separator follows.
            for ((size,key) in keys!!.withIndex()) {
                // Quotes are doubled so the key stays inside the SQL string literal
                if(size!=keys.size-1){
                    val filter=MediaStore.Files.FileColumns.DATA + " LIKE '%." + key?.replace("'", "''") + "' COLLATE NOCASE "
                    selection += filter
                    selection+=" OR "
                }else{
                    val filter=MediaStore.Files.FileColumns.DATA + " LIKE '%." + key?.replace("'", "''") + "' COLLATE NOCASE "
                    selection+=filter
                }
            }
        }
        return selection
    }

    /**
     * Walks the cursor once. Rows arrive in _ID DESC order, so the first accepted row of each
     * directory sets its dateAdded, and later rows only add Media to the existing entry.
     */
    private fun parseVideoDirs(cursor: Cursor):List<VideoDir>{

        val directories=ArrayList<VideoDir>()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
            val bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID))
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
            val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))
            val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
            val dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(
                MediaStore.Files.FileColumns.DATE_ADDED))
            // The parent path of each file row is the grouping key, and its last segment becomes
            // the directory name.
            val dirPath=FileUtils.getParentPath(path)
            val dirName=FileUtils.getFileName(dirPath)
            // listVideoFiles fills this buffer, so entries from the previous row must be removed
            // first.
            files.clear()
            val paths=FileUtils.listVideoFiles(dirPath,files)
            // directorySize sums the length() of each listed file, so a directory holding videos
            // of 10 and 20 bytes gets 30.
            var directorySize=0L
            if(paths!=null && paths.isNotEmpty()){
                for(filePath in paths){
                    directorySize += filePath.length()
                }
            }
            // A directory that cannot be listed is skipped, and the scan goes on with the next row.
            if(paths==null){
                continue
            }
            // A directory whose listing is empty produces no entry, even though its cursor row
            // matched the query.
            if (paths.size > 0) {
                val directory=VideoDir()
                directory.setBucketId(bucketId)
                directory.setName(dirName)
                directory.setDirPath(dirPath)
                directory.setTotalCount(paths.size)
                directory.setTotalSize(directorySize)
                val displayName: String = path.substring(path.lastIndexOf("/") + 1)
                // With isHideFile on, dot-prefixed names are kept. With it off, a file such as
                // .clip.mp4 yields no Media.
                val media: Media? = if (SettingsReader.isHideFile()) {
                    Media(id,displayName, path, size)
                } else {
                    if (!displayName.startsWith(".")) {
                        Media(id,displayName, path, size)
                    } else {
                        null
                    }
                }

                // contains and indexOf rely on VideoDir equality, which decides whether rows from
                // the same folder merge into one entry.
                if (!directories.contains(directory)) {
                    if (SettingsReader.isHideFile()) {
                        directory.addMedia(media)
                        directory.setDateAdded(dateAdded)
                        directories.add(directory)
                    } else {
                        // With isHideFile off, a directory whose name starts with a dot is never
                        // added, so every row from it is dropped.
                        if (!dirName.startsWith(".")) {
                            directory.addMedia(media)
                            directory.setDateAdded(dateAdded)
                            directories.add(directory)
                        }
                    }
                } else {
                    directories[directories.indexOf(directory)].addMedia(media)
                }
            }
        }

        return directories
    }

    override fun doInBackground(vararg voids: Void?): List<VideoDir> {
        // EXTRA_BUCKET_ID is optional. When present, it is bound as a selection argument rather
        // than pasted into the SQL text.
        val bucketId: String? = args.getString("EXTRA_BUCKET_ID", null)
        val uri = MediaStore.Files.getContentUri("external")
        val customExtensionFilter=buildCustomExtensionFilter()
        val videoExtensionFilter=buildVideoExtensionFilter()
        // The parentheses keep the OR chain together, so an added bucket condition applies to
        // every alternative: (media type is video OR ext... OR ext...) AND bucket_id=?.
        var selection = ("("
                + (MediaStore.Files.FileColumns.MEDIA_TYPE
                + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                + customExtensionFilter
                + videoExtensionFilter
                + ")")
        var selectionArgs: Array<String>? = null
        if (bucketId != null) {
            selection="$selection AND bucket_id=?"
            selectionArgs=arrayOf(bucketId)
        }
        val sortOrder = MediaStore.Files.FileColumns._ID + " DESC";
        // A failed query or a null cursor ends in the empty list below, so the callback still
        // runs, with no directories.
        try {
            val cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder)
            if(cursor!=null){
                // use closes the cursor after parsing, including when parseVideoDirs throws.
                return cursor.use { parseVideoDirs(it) }
            }
        } catch (e: Exception) {
        }
        return ArrayList()
    }

    /**
     * Runs on the main thread. If the callback is null, the results are dropped.
     */
    override fun onPostExecute(result: List<VideoDir>?) {
        super.onPostExecute(result)
        if(result!=null){
            this.callback?.onResult(result)
        }
    }
}
