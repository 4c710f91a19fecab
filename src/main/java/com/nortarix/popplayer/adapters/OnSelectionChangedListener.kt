/*
 * Callback the video adapter fires after a row's selection changes.
 */
package com.nortarix.popplayer.adapters

interface OnSelectionChangedListener {
    fun onSelectionChanged()
}
