/*
 * Starts each media delete or rename as an RxJava Observable built from one of the source classes.
 * Each Observable goes through SchedulerHelper.ioToMainTransformer() and
 * RxLifecycleHelper.bindToLifecycle(activity), then is subscribed with the caller's consumers.
 * Every method returns the Disposable, so the caller can cancel it. Exceptions thrown inside a
 * source's subscribe are routed by Observable.create to errorConsumer.
 */
package com.nortarix.popplayer.utils

import androidx.fragment.app.FragmentActivity
import com.nortarix.popplayer.adapters.VideoListAdapter
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.rx.RxLifecycleHelper
import com.nortarix.popplayer.rx.SchedulerHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 媒体文件操作
 */

internal object MediaOperations {

    /**
     * The consumer gets true even if some files failed to delete.
     */
    fun deleteMedias(activity: FragmentActivity, medias: List<Media>, consumer: Consumer<Boolean>, errorConsumer: Consumer<Throwable>): Disposable {
        return Observable.create(DeleteListSource(medias, activity))
                .compose(SchedulerHelper.ioToMainTransformer())
                .compose(RxLifecycleHelper.bindToLifecycle(activity))
                .subscribe(consumer, errorConsumer)
    }

    /**
     * The adapter's selection is read, and its selectedPositions changed, only when the source is
     * subscribed.
     */
    fun deleteAdapterMedias(activity: FragmentActivity, adapter: VideoListAdapter, consumer: Consumer<Boolean>, errorConsumer: Consumer<Throwable>): Disposable {
        return Observable.create(DeleteAdapterSource(adapter, activity))
                .compose(SchedulerHelper.ioToMainTransformer())
                .compose(RxLifecycleHelper.bindToLifecycle(activity))
                .subscribe(consumer, errorConsumer)
    }

    /**
     * The consumer gets false unless both the disk delete and the MediaStore delete succeeded.
     */
    fun deleteMedia(activity: FragmentActivity, media: Media, consumer: Consumer<Boolean>, errorConsumer: Consumer<Throwable>): Disposable {
        return Observable.create(DeleteMediaSource(media, activity))
                .compose(SchedulerHelper.ioToMainTransformer())
                .compose(RxLifecycleHelper.bindToLifecycle(activity))
                .subscribe(consumer, errorConsumer)
    }

    /**
     * renameMediaFile catches its own exceptions, so rename failures arrive as false rather than
     * at errorConsumer.
     */
    fun renameMedia(activity: FragmentActivity, oldPath: String, newPath: String, consumer: Consumer<Boolean>, errorConsumer: Consumer<Throwable>): Disposable {
        return Observable.create(RenameSource(activity, oldPath, newPath))
                .compose(SchedulerHelper.ioToMainTransformer())
                .compose(RxLifecycleHelper.bindToLifecycle(activity))
                .subscribe(consumer, errorConsumer)
    }
}
