/*
 * Provides a Handler on the main looper whose pending messages and callbacks are all cleared when
 * its LifecycleOwner is destroyed. create must be used so the owner is set before the handler
 * registers itself as an observer.
 */
package com.nortarix.popplayer.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 主线程Handler，具有生命周期
 */
class LifecycleHandler private constructor() : Handler(Looper.getMainLooper()), LifecycleObserver {

    private var owner: LifecycleOwner? = null

    companion object {

        private val inMain by kotlin.lazy { LifecycleHandler() }

        /**
         * The owner is assigned before addObserver because addObserver reads it.
         */
        fun create(lifecycleOwner: LifecycleOwner): LifecycleHandler {
            val handler = LifecycleHandler()
            handler.owner = lifecycleOwner
            handler.addObserver()
            return handler
        }
    }

    private fun addObserver() {
        owner?.lifecycle?.addObserver(this)
    }

    /**
     * Clearing the queue before unregistering keeps posted work from running after the owner is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        removeCallbacksAndMessages(null)
        owner?.lifecycle?.removeObserver(this)
    }
}
