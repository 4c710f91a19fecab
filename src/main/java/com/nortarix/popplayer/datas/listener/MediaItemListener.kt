package com.nortarix.popplayer.datas.listener

import com.nortarix.popplayer.models.Media

/**
 * Receives the taps on the grid half of a media row.
 */
interface MediaItemListener {

    fun onMediaItemClick(media: Media)

    /**
     * A long press on the item; returns whether it was consumed.
     */
    fun onMediaSelectToggle(media: Media): Boolean

    fun onMediaItemMenuClick(media: Media)
}
