package com.nortarix.popplayer.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava线程调度辅助类
 */
public class SchedulerHelper {
    /**
     * Returns a new transformer each call so T is bound per use site. The upstream goes through
     * subscribeOn first, then observeOn.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
