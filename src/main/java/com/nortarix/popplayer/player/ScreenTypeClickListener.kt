/*
 * Moves the player's display type through 0 to 5 on each click and shows the name of the new type
 * in tv_screen_type. After mType is changed, ScreenTypeHideRunnable is posted to hide that label.
 * The player then applies the type with resolveTypeUI, and the value is stored under
 * "show_screen_type".
 */
package com.nortarix.popplayer.player

import android.view.View
import android.widget.TextView
import com.nortarix.popplayer.R
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.PreferencesManager

internal class ScreenTypeClickListener internal constructor(player: MainVideoPlayer)
    : View.OnClickListener {
    /**
     * Left visible so ScreenTypeHideRunnable can reach the label on this player.
     */
    val player: MainVideoPlayer

    init {
        this.player = player
    }

    override fun onClick(v: View) {
        // Clicks that ClickThrottle refuses, and clicks made before anything has played, are
        // ignored.
        if (ClickThrottle.allowClick()) {
            if (!player.isHadPlay) {
                return
            }
            // Each branch sets the next type and shows its label, and 5 wraps back to 0. A type
            // outside 0-5 matches no branch, so it stays the same while the steps after the when
            // still run.
            when (player.mType) {
                0 -> {
                    player.mType = 1
                    player.findViewById<TextView>(R.id.tv_screen_type).setVisibility(View.VISIBLE)
                    player.findViewById<TextView>(R.id.tv_screen_type)
                            .setText(player.context.getString(R.string.screen_16_9))
                }
                1 -> {
                    player.mType = 2
                    player.findViewById<TextView>(R.id.tv_screen_type).setVisibility(View.VISIBLE)
                    player.findViewById<TextView>(R.id.tv_screen_type)
                            .setText(player.context.getString(R.string.screen_4_3))
                }
                2 -> {
                    player.mType = 3
                    player.findViewById<TextView>(R.id.tv_screen_type).setVisibility(View.VISIBLE)
                    player.findViewById<TextView>(R.id.tv_screen_type)
                            .setText(player.context.getString(R.string.screen_full))
                }
                3 -> {
                    player.mType = 4
                    player.findViewById<TextView>(R.id.tv_screen_type).setVisibility(View.VISIBLE)
                    player.findViewById<TextView>(R.id.tv_screen_type)
                            .setText(player.context.getString(R.string.screen_default))
                }
                4 -> {
                    player.mType = 5
                    player.findViewById<TextView>(R.id.tv_screen_type).setVisibility(View.VISIBLE)
                    player.findViewById<TextView>(R.id.tv_screen_type)
                            .setText(player.context.getString(R.string.screen_origin))
                }
                5 -> {
                    player.mType = 0
                    player.findViewById<TextView>(R.id.tv_screen_type).setVisibility(View.VISIBLE)
                    player.findViewById<TextView>(R.id.tv_screen_type)
                            .setText(player.context.getString(R.string.screen_auto))
                }
            }
            // The player's handler hides the label again 1500 ms later.
            player.handler.postDelayed(ScreenTypeHideRunnable(this), 1500)
            player.resolveTypeUI(player.mType)

            // Stores the type that was just applied, so it can be read back later.
            PreferencesManager.getInstance().putInt("show_screen_type", player.mType)
        }
    }
}
