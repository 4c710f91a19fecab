package com.nortarix.popplayer.rx;

import io.reactivex.h;
import io.reactivex.k;
import io.reactivex.l;

/**
 * RxJava线程调度辅助类
 */
public class SchedulerHelper {
    /**
     * Returns a new transformer each call so T is bound per use site. The upstream goes through y
     * first, then n.
     */
    public static <T> l<T, T> ioToMainTransformer(){
        return new l<T, T>() {
            @Override
            public k<T> a(h<T> upstream) {
                return upstream.y(io.reactivex.x.a.a())
                        .n(io.reactivex.q.b.a.a());
            }
        };
    }
}
