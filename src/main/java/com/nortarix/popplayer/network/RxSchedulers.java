package com.nortarix.popplayer.network;

import io.reactivex.l;
import io.reactivex.q.b.a;

public class RxSchedulers {
    // Applies the subscribe and observe schedulers to a stream
    final static l transformer = upstream -> upstream.y(io.reactivex.x.a.b())
            .n(a.a());

    /**
     * One shared instance serves every T, since it only switches threads and never changes items.
     */
    static <T> l<T, T> getTransformer() {
        return transformer;
    }

    public static <T> l<T, T> getSchedulers() {
        return getTransformer();
    }
}
