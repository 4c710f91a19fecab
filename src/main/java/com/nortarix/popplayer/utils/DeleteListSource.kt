/*
 * Deletes each media in a fixed list from disk and from the MediaStore video table when
 * subscribed, then emits true and completes. Nothing is emitted once disposed.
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

internal class DeleteListSource(private val medias: List<Media>, private val activity: FragmentActivity) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (!emitter.isDisposed) {
            for (t in medias) {
                FileUtils.deleteRecursively(File(t.path))
                FileUtils.deleteMediaFile(activity, t.path)
            }
            // Per-item results are ignored, so an empty list or failed deletes still emit true.
            emitter.onNext(true)
            emitter.onComplete()
        }
    }
}
