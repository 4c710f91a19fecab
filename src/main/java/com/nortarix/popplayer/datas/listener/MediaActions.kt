package com.nortarix.popplayer.datas.listener

import com.nortarix.popplayer.models.Media

/**
 * Receives the taps on the list half of a media row.
 */
interface MediaActions {

    /**
     * A tap on the row.
     *
     * @param media The media of the row.
     */
    fun onMediaClick(media: Media)

    /**
     * A long press on the row.
     *
     * @return Whether the long press was consumed.
     */
    fun onMediaLongPress(media: Media): Boolean

    /**
     * A tap on the row's menu button.
     *
     * @param media The media of the row.
     */
    fun onMediaMenuClick(media: Media)
}
