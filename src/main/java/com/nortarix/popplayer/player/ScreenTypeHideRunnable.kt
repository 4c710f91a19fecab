/*
 * When run, hides the tv_screen_type label on the listener's player; GONE also takes away the
 * label's layout space.
 */
package com.nortarix.popplayer.player

import android.view.View
import android.widget.TextView
import com.nortarix.popplayer.R

internal class ScreenTypeHideRunnable internal constructor(listener: ScreenTypeClickListener)
    : Runnable {
    private val listener: ScreenTypeClickListener

    init {
        this.listener = listener
    }

    override fun run() {
        val textView = listener.player.findViewById<TextView>(R.id.tv_screen_type)
        textView.visibility = View.GONE
    }
}
