package com.nortarix.popplayer.datas.listener

import com.nortarix.popplayer.models.Media

/**
 * Describes actions that can be performed on a selectable media.
 */
interface MediaActions {

    /**
     * Indicates if a media is selected.
     *
     * @return Whether a media is selected.
     */
    fun isChecked(media: Media): Boolean

    /**
     * Selects a media.
     *
     * @param media Media to be added to selection list.
     */
    fun select(media: Media)

    /**
     * Deselects a media.
     *
     * @param media Media to be removed from selection list.
     */
    fun deselect(media: Media)
}
