/*
 * Renames a media file on disk and in MediaStore when subscribed, emitting the single flag from
 * FileUtils.renameMediaFile and completing; nothing is emitted once disposed.
 */
package com.nortarix.popplayer.utils

import androidx.fragment.app.FragmentActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 重命名媒体文件
 */

internal class RenameSource(private val activity: FragmentActivity, private val oldPath: String, private val newPath: String) : ObservableOnSubscribe<Boolean> {


    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (!emitter.isDisposed) {
            val isRenamed = FileUtils.renameMediaFile(activity, oldPath, newPath)
            emitter.onNext(isRenamed)
            emitter.onComplete()
        }
    }
}
