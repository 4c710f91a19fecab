/*
 * Wraps RxLifecycle so that a stream composed with the result ends when the owner's lifecycle
 * reaches the event opposite the one at subscription.
 */
package com.nortarix.popplayer.rx;

import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class RxLifecycleHelper {
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleOwner owner){
        return AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle();
    }
}
