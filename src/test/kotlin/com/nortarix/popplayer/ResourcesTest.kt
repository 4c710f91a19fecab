/*
 * Checks that each resource id written as a bare integer resolves, through the application's own
 * resources under Robolectric, to the expected resource type and entry name. A single map holds
 * every expected pairing, and one test walks it, so adding a literal id means adding one entry
 * here.
 */
package com.nortarix.popplayer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The resource ids the code writes as numbers lead to the resources they stand for.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * Each key is an integer id exactly as written elsewhere in the code, and each value is the
     * type name and entry name joined by a slash. With mapOf, a repeated key would keep only its
     * later value, so a duplicated id would silently drop one check.
     */
    private val literals = mapOf(
            2131492947 to "layout/layout_main_video_player",
            2131493014 to "layout/dialog_play_speed",
            2131493032 to "layout/video_brightness",
            2131493038 to "layout/video_progress_dialog",
            2131493039 to "layout/video_volume_dialog",
            2131230907 to "drawable/ic_player_lock",
            2131230908 to "drawable/ic_player_mode_loop_all",
            2131230909 to "drawable/ic_player_mode_order",
            2131230910 to "drawable/ic_player_mode_random",
            2131230911 to "drawable/ic_player_mode_single",
            2131230912 to "drawable/ic_player_mute",
            2131230913 to "drawable/ic_player_pause",
            2131230914 to "drawable/ic_player_play",
            2131230915 to "drawable/ic_player_screen_16_9",
            2131230916 to "drawable/ic_player_screen_4_3",
            2131230917 to "drawable/ic_player_screen_default",
            2131230918 to "drawable/ic_player_screen_full",
            2131230919 to "drawable/ic_player_screen_origin",
            2131230920 to "drawable/ic_player_screen_stretch",
            2131230923 to "drawable/ic_player_unlock",
            2131230925 to "drawable/ic_player_volume",
            2131230998 to "drawable/video_backward_icon",
            2131231009 to "drawable/video_forward_icon",
            2131755187 to "string/play_error",
            2131755188 to "string/play_mode_loop_all",
            2131755189 to "string/play_mode_order",
            2131755190 to "string/play_mode_random",
            2131755191 to "string/play_mode_single",
            2131755239 to "string/screenshot_failed",
            2131755240 to "string/screenshot_saved",
            2131755309 to "string/tips_not_wifi",
            2131755310 to "string/tips_not_wifi_cancel",
            2131755311 to "string/tips_not_wifi_confirm",
            2131821317 to "style/video_style_dialog_progress",
            2131100119 to "color/white",
            2131296504 to "id/iv_detail_grid_menu",
            2131296523 to "id/iv_speed_set_close",
            2131296524 to "id/iv_speed_set_minus",
            2131296525 to "id/iv_speed_set_plus")

    @Test
    fun eachLiteralIdNamesItsResource() {
        val resources = Host.app.resources
        for ((id, name) in literals) {
            // For example, 2131493014 must give type "layout" and entry "dialog_play_speed", which
            // join to "layout/dialog_play_speed".
            assertEquals(name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id))
        }
    }
}
