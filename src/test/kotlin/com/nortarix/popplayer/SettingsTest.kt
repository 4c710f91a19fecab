/*
 * Drives the settings and theme screens under Robolectric. Each test builds SettingActivity,
 * sometimes with MainActivity or ThemeActivity, taps a row or switch through Host, and picks
 * entries in the MaterialDialog the tap opens. It then checks both the value stored through
 * PreferencesManager and the text, colour or image shown on screen. The first assertions expect
 * default values (English, software decoding, medium screenshots, theme 3 only when set), so every
 * test relies on setUp starting it from those defaults. Several tests build a second
 * SettingActivity to show that a value is read back from preferences rather than kept in the first
 * screen's views.
 */
package com.nortarix.popplayer

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.list.isItemChecked
import com.nortarix.popplayer.activity.LawActivity
import com.nortarix.popplayer.activity.MainActivity
import com.nortarix.popplayer.activity.PrivacyActivity
import com.nortarix.popplayer.activity.SettingActivity
import com.nortarix.popplayer.activity.ThemeActivity
import com.nortarix.popplayer.utils.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The settings and the theme.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter rather than a stored value, so each use fetches the singleton afresh after setUp
     * has run.
     */
    private val prefs get() = PreferencesManager.getInstance()

    @Before
    fun setUp() {
        Host.reset()
        // Granted before every test, including the screenshot-folder test, which lists folders
        // under external storage.
        Host.grantStorage()
    }

    /**
     * setup() takes a new SettingActivity through create, start and resume, so its views are
     * filled from the current preferences; calling it again is how a test checks that a value
     * survives.
     */
    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The rows open MaterialDialogs; the cast throws ClassCastException if the latest dialog is of
     * another type.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Taps the row at a 0-based index in the dialog's list.
     */
    private fun pick(dialog: MaterialDialog, index: Int) = Host.tap(Host.item(dialog.getRecyclerView(), index))

    @Test
    fun theLanguageAppliesToEveryOpenScreen() {
        // MainActivity is opened first and left open, so the last assertion can show the language
        // change reaching a screen other than the one that made it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = settings()
        assertEquals("English", text(settings, R.id.tv_language_sub_title))
        Host.tap(settings.findViewById(R.id.ll_language_set))
        // Index 4 of the language list gives language_index 4, language_selected "fr" and the
        // label Français.
        pick(dialog(), 4)
        assertEquals(4, prefs.getInt("language_index"))
        assertEquals("fr", prefs.getString("language_selected", null))
        assertEquals("Français", text(settings, R.id.tv_language_sub_title))
        // Checking the locale in both activities' configurations shows the change reaches their
        // resources, not only the stored preferences.
        assertEquals("fr", settings.resources.configuration.locales[0].language)
        assertEquals("fr", main.resources.configuration.locales[0].language)
    }

    @Test
    fun videoFormatsAreSavedAndShownAgain() {
        val settings = settings()
        Host.tap(settings.findViewById(R.id.ll_extension_set))
        val formats = dialog()
        // Rows 0 and 2 are both ticked in one dialog, so this list allows several checked items;
        // the pick is then confirmed with the positive button.
        pick(formats, 0)
        pick(formats, 2)
        Host.tap(formats.getActionButton(WhichButton.POSITIVE))
        // One pick is stored twice: as lower-cased names (vob and dat for rows 0 and 2) and as the
        // row indices.
        assertEquals(listOf("vob", "dat"), prefs.getLowerCaseList("extension_key"))
        assertEquals(listOf(0, 2), prefs.getIntList("extension_index_key"))
        // On reopening, the saved pick is restored: row 2 is checked, and row 1, never tapped, is
        // not.
        Host.tap(settings.findViewById(R.id.ll_extension_set))
        assertTrue(dialog().isItemChecked(2))
        assertFalse(dialog().isItemChecked(1))
    }

    @Test
    fun decoderAndScreenshotQualityAreSavedAndLabelled() {
        val settings = settings()
        // The decoder starts on software and the quality on medium; index 1 then selects hardware
        // and index 2 small.
        assertEquals(settings.getString(R.string.decode_soft), text(settings, R.id.tv_decode_sub_title))
        Host.tap(settings.findViewById(R.id.ll_decode_set))
        pick(dialog(), 1)
        assertEquals(1, prefs.getInt("decode_index"))
        assertEquals(settings.getString(R.string.decode_hardware), text(settings, R.id.tv_decode_sub_title))

        assertEquals(settings.getString(R.string.shot_medium), text(settings, R.id.tv_screentshot_sub_title))
        Host.tap(settings.findViewById(R.id.ll_screentshot_set))
        pick(dialog(), 2)
        assertEquals(2, prefs.getInt("image_quality_index"))
        assertEquals(settings.getString(R.string.shot_small), text(settings, R.id.tv_screentshot_sub_title))
        // A newly built screen still shows hardware, so the label comes from the stored
        // decode_index.
        assertEquals(settings.getString(R.string.decode_hardware), text(settings(), R.id.tv_decode_sub_title))
    }

    @Test
    fun theScreenshotFolderIsChosenSavedAndShown() {
        // The folder is made before the screen opens, so the chooser has a Pictures row to pick.
        val pictures = File(android.os.Environment.getExternalStorageDirectory(), "Pictures")
        pictures.mkdirs()
        val settings = settings()
        Host.tap(settings.findViewById(R.id.ll_screentshot_path_set))
        val chooser = dialog()
        // The chooser's list belongs to the dialog library's files module, so its view ids come
        // from that module's R class.
        val list = chooser.findViewById<RecyclerView>(com.afollestad.materialdialogs.files.R.id.list)
        // Finds the Pictures row by its name label, scanning every adapter position, and gives
        // null until the listing has produced that row.
        fun row() = (0 until list.adapter!!.itemCount).map { Host.item(list, it) }
                .firstOrNull { it.findViewById<TextView>(com.afollestad.materialdialogs.files.R.id.name)?.text == "Pictures" }
        Host.waitFor("the chooser's rows, listed on another thread") { row() != null }
        Host.tap(row()!!)
        Host.tap(chooser.getActionButton(WhichButton.POSITIVE))
        // Both the saved image_save_path and the subtitle are the absolute path of the picked
        // folder.
        assertEquals(pictures.absolutePath, prefs.getString("image_save_path", null))
        assertEquals(pictures.absolutePath, text(settings, R.id.tv_screentshot_path_sub_title))
    }

    @Test
    fun theEightSwitchesAreSavedAndReadBack() {
        // A var, because it is replaced by a fresh screen at the end to read the switches back.
        var settings = settings()
        val switches = listOf(R.id.sb_refresh_btn, R.id.sb_hide_btn, R.id.sb_nomedia_btn, R.id.sb_brightness_btn,
                R.id.sb_screen_btn, R.id.sb_background_play_btn, R.id.sb_recovery_btn, R.id.sb_auto_play_next_btn)
        val before = switches.map { settings.findViewById<SwitchCompat>(it).isChecked }
        // Auto refresh, recovery and auto play next start on and the other five start off. For
        // example, recovery starts checked with status_recovery 2, and after one tap it reads 1
        // with the switch unchecked.
        assertEquals(listOf(true, false, false, false, false, false, true, true), before)
        assertEquals(2, prefs.getInt("status_recovery"))
        // Each switch is tapped exactly once, so all eight flip.
        for (id in switches) Host.tap(settings.findViewById(id))
        // The three switches that start on are stored as ints and read 1 once turned off; the five
        // that start off are booleans and read true.
        assertEquals(1, prefs.getInt("status_auto_refresh"))
        assertEquals(1, prefs.getInt("status_recovery"))
        assertEquals(1, prefs.getInt("status_auto_play"))
        assertTrue(prefs.getBoolean("status_hide_file"))
        assertTrue(prefs.getBoolean("status_cache_file"))
        assertTrue(prefs.getBoolean("status_brightness"))
        assertTrue(prefs.getBoolean("status_screen"))
        assertTrue(prefs.getBoolean("status_background_play"))
        settings = settings()
        // The rebuilt screen shows every switch inverted from its default, so the switches are set
        // from the stored values when a screen is created.
        assertEquals(before.map { !it }, switches.map { settings.findViewById<SwitchCompat>(it).isChecked })
    }

    @Test
    fun theVersionPrivacyAndLegalPages() {
        val settings = settings()
        assertEquals("Version: 1.0", text(settings, R.id.tv_version_title))
        Host.startedClasses(settings)
        Host.tap(settings.findViewById(R.id.ll_privacy_set))
        // The privacy and law rows each open a screen that takes its action-bar title from a
        // string resource and loads a bundled HTML asset into a WebView.
        val privacy = Host.startedActivity(settings, PrivacyActivity::class.java)
        assertEquals(settings.getString(R.string.privacy_title), privacy.supportActionBar!!.title)
        assertEquals("file:////android_asset/privacy.html", shadowOf(privacy.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl)
        Host.tap(settings.findViewById(R.id.ll_law_set))
        val law = Host.startedActivity(settings, LawActivity::class.java)
        assertEquals(settings.getString(R.string.set_menu_law_state), law.supportActionBar!!.title)
        assertEquals("file:///android_asset/law.html", shadowOf(law.findViewById<WebView>(R.id.law_webview)).lastLoadedUrl)
        // Reads law.html directly from the app's assets to show that the page it loads is packaged
        // and holds the word Legal.
        assertTrue(Host.app.assets.open("law.html").reader().readText().contains("Legal"))
        Host.tap(settings.findViewById(R.id.ll_theme_set))
        // Only the start of ThemeActivity is checked here; the theme tests below cover what it
        // does.
        Host.startedActivity(settings, ThemeActivity::class.java)
    }

    /**
     * The image a drawable resource stands for (the previews are aliases of the backgrounds).
     */
    private fun file(drawable: Int): String {
        val value = android.util.TypedValue()
        // With resolveRefs true, aliases are followed to the final resource, whose string value is
        // its file path. Two ids that alias one image therefore give equal strings.
        Host.app.resources.getValue(drawable, value, true)
        return value.string.toString()
    }

    /**
     * The indices of the entries marked selected; the tests expect a single one.
     */
    private fun marked(theme: ThemeActivity) = theme.getThemeList().indices.filter { theme.getThemeList()[it].isSelected }

    @Test
    fun aSavedThemeRecoloursTheOpenScreens() {
        // Theme 3 is stored before any screen opens, so all three screens start in it.
        prefs.putInt("theme_color", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = settings()
        val theme = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        // There are nine themes; only the saved index 3 is marked and shows its iv_theme view,
        // while index 5 keeps it gone.
        assertEquals(9, theme.getThemeList().size)
        assertEquals(listOf(3), marked(theme))
        val grid = theme.findViewById<RecyclerView>(R.id.rlv_theme)
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.iv_theme).visibility)
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.iv_theme).visibility)

        // The tap moves the mark from 3 to 5. The theme_save menu item then stores 5 and finishes
        // ThemeActivity.
        Host.tap(grid.findViewHolderForAdapterPosition(5)!!.itemView)
        assertEquals(listOf(5), marked(theme))
        shadowOf(theme).clickMenuItem(R.id.theme_save)
        assertTrue(theme.isFinishing)
        assertEquals(5, prefs.getInt("theme_color"))

        // Theme 5 is violet. MainActivity and SettingActivity were created before the save and are
        // still open, yet they take its toolbar colour, main's status bar colour, its background
        // image, white titles and its subtitle, so a save recolours screens that are already open.
        val violet = main.getColor(R.color.color_CC99FF)
        assertEquals(violet, (main.findViewById<Toolbar>(R.id.main_toolbar).background as ColorDrawable).color)
        assertEquals(violet, main.window.statusBarColor)
        assertEquals(violet, (settings.findViewById<Toolbar>(R.id.setting_toolbar).background as ColorDrawable).color)
        // Backgrounds are compared through file(), by the image each resource id resolves to,
        // because the screens may set a different id that aliases the same image.
        assertEquals(file(R.drawable.background_pop_violet), file(shadowOf(settings.findViewById<View>(R.id.setting_root).background).createdFromResId))
        assertEquals(file(R.drawable.background_pop_violet), file(shadowOf(main.findViewById<View>(R.id.srl_refresh).background).createdFromResId))
        assertEquals(main.getColor(R.color.color_ffffff_1), settings.findViewById<TextView>(R.id.tv_theme_title).currentTextColor)
        assertEquals(settings.getString(R.string.text_theme_violet_transparent), text(settings, R.id.tv_theme_sub_title))
    }

    @Test
    fun savingWithoutATapKeepsTheSavedTheme() {
        // With no tap the mark stays on the saved index 3, so saving writes 3 back.
        prefs.putInt("theme_color", 3)
        val theme = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        shadowOf(theme).clickMenuItem(R.id.theme_save)
        assertEquals(3, prefs.getInt("theme_color"))
    }
}
