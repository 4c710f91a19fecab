/*
 * Tries the Uri's scheme first, then, for document Uris, the provider authority; the downloads and
 * media branches and any other content Uri end in queryDataColumn, which returns the first
 * matching row's _data column or null.
 */
package com.nortarix.popplayer.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Turns the Uri of a VIEW intent into a file path: file Uris, document Uris of the external
 * storage, downloads and media providers, and content Uris whose provider has a _data column.
 * Returns null when no path can be found.
 */
internal object UriPathResolver {

    fun getPathFromUri(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, true)) {
            return uri.path
        }
        if (!"content".equals(uri.scheme, true)) {
            return null
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id like primary:Movies/a.mp4 splits into primary and Movies/a.mp4, giving
            // the external storage path plus /Movies/a.mp4; parts[0] picks the branch and parts[1]
            // is the rest.
            val parts = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> if ("primary".equals(parts[0], true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                }
                "com.android.providers.downloads.documents" -> {
                    // An id starting raw: carries the file path after the colon; any other id must
                    // parse as a whole number, the row id under public downloads, or toLong
                    // throws.
                    if (parts[0] == "raw") return parts[1]
                    val downloads = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), docId.toLong())
                    return queryDataColumn(context, downloads, null, null)
                }
                "com.android.providers.media.documents" -> {
                    // Any type but image or audio is looked up among videos, with parts[1] matched
                    // against _ID.
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", arrayOf(parts[1]))
                }
            }
            // Other authorities, and external-storage ids not on the primary volume, give null.
            return null
        }
        return queryDataColumn(context, uri, null, null)
    }

    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        }
        return null
    }
}
