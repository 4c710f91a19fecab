/*
 * Deletes one media from disk and from the MediaStore video table when subscribed, emitting a
 * single success flag and completing.
 */
package com.nortarix.popplayer.utils

import androidx.fragment.app.FragmentActivity
import com.nortarix.popplayer.models.Media
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * 删除媒体文件
 */

internal class DeleteMediaSource(private val media: Media, private val activity: FragmentActivity) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (!emitter.isDisposed) {
            val isDeleted = FileUtils.deleteRecursively(File(media.path))
            val isDeletedMedia = FileUtils.deleteMediaFile(activity, media.path)
            // True only if both deletes succeeded; a file already missing on disk gives false even
            // when its row is removed.
            emitter.onNext(isDeleted && isDeletedMedia)
            emitter.onComplete()
        }
    }
}
