/*
 * Deletes every media currently selected in a VideoListAdapter when subscribed, removing each from
 * disk and from the MediaStore video table. It then emits true once and completes. Nothing at all
 * is emitted if the emitter is already disposed.
 */
package com.nortarix.popplayer.utils

import androidx.fragment.app.FragmentActivity
import com.nortarix.popplayer.adapters.VideoListAdapter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * 删除媒体文件
 */

internal class DeleteAdapterSource(private val adapter: VideoListAdapter, private val activity: FragmentActivity) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (!emitter.isDisposed) {
            for (t in adapter.getSelectedMedias()) {
                val index = adapter.getSelectedMedias().indexOf(t)
                FileUtils.deleteRecursively(File(t.path))
                FileUtils.deleteMediaFile(activity, t.path)
                // The key passed here is the media's index within getSelectedMedias(), looked up
                // just above.
                adapter.selectedPositions.delete(index)
            }
            // True is emitted even when individual file or MediaStore deletes returned false.
            emitter.onNext(true)
            emitter.onComplete()
        }
    }
}
