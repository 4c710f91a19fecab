/*
 * Shares one transformer that subscribes on a new thread for each subscription and delivers
 * results on the Android main thread; the raw field is returned for any element type.
 */
package com.nortarix.popplayer.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    // Applies the subscribe and observe schedulers to a stream
    final static ObservableTransformer transformer = upstream -> upstream.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread());

    static <T> ObservableTransformer<T, T> getTransformer() {
        return transformer;
    }

    public static <T> ObservableTransformer<T, T> getSchedulers() {
        return getTransformer();
    }
}
