package com.nortarix.popplayer.datas.listener

import com.nortarix.popplayer.models.Media

/**
 * Describes operations on a selected media list.
 *
 */
interface MediaOperations {

    /**
     * Indicates if a media is contained in the selected list.
     *
     * @return Whether a media is contained in the selected list.
     */
    operator fun contains(media: Media): Boolean

    /**
     * Adds a media to the selected list.
     *
     * @param media The media to be added.
     */
    fun add(media: Media)

    /**
     * Removes a media from the selected list.
     *
     * @param media The media to be removed.
     */
    fun remove(media: Media)
}
