/*
 * Runs the settings screen of the player. Each row reads its current value from the
 * PreferencesManager singleton, and each switch or dialog writes the new value back to it. Dialog
 * choices that other views must react to are also posted on the default EventBus as an IndexedName
 * carrying a key string. This activity subscribes to that bus itself, so the four subscriber
 * methods at the end refresh its own labels, theme colours and language. onCreate sets the order:
 * first the layout, then the theme colours, then bus registration, then the toolbar, and last the
 * click and switch wiring.
 */
package com.nortarix.popplayer.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.files.folderChooser
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.flurry.android.FlurryAgent
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.nortarix.popplayer.R
import com.nortarix.popplayer.entity.IndexedName
import com.nortarix.popplayer.language.LanguageList
import com.nortarix.popplayer.language.LanguageOption
import com.nortarix.popplayer.language.LocaleManager
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.StatusBarHelper
import com.nortarix.popplayer.utils.StoragePaths
import com.nortarix.popplayer.utils.ThemeResolver

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered on the default EventBus from onCreate to onDestroy. Every IndexedName posted in that
 * time is delivered to all four subscriber methods below, and each one acts only when the event's
 * name matches its own key.
 */
class SettingActivity : BaseActivity() {

    /**
     * Installs the layout's toolbar as the support action bar and shows the up arrow. The arrow
     * routes through onBackPressed, which simply finishes this screen.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.setting_toolbar)
        setSupportActionBar(toolbar)
        // The !! assertions depend on setSupportActionBar having just run; without it
        // supportActionBar is null and this line throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.setting_title))
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p1: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * Rewrites every visible label from string resources so that a new locale takes effect without
     * recreating the screen. Labels that depend on stored values are recomputed from preferences
     * rather than taken from resources: the theme name, the language name, the decoder, the
     * screenshot quality and the save path.
     */
    override fun applyLanguage(language: LanguageOption?) {
        supportActionBar!!.setTitle(getString(R.string.setting_title))
        tv_set_common.setText(getString(R.string.setting_sub_title_common))
        tv_theme_title.setText(getString(R.string.menu_theme_title))
        tv_theme_sub_title.text = ThemeResolver.getThemeName(this)
        tv_language_title.setText(getString(R.string.menu_language_title))
        tv_language_sub_title.text = PreferencesManager.getInstance().getSelectedLocale(this).getLanguageName(this)
        tv_set_scan.setText(getString(R.string.setting_scan_title))
        tv_refresh_title.setText(getString(R.string.setting_auto_refresh))
        tv_refresh_sub_title.setText(getString(R.string.setting_auto_refresh_sub))
        tv_extension_title.setText(getString(R.string.setting_title_show_file))
        tv_extension_sub_title.setText(getString(R.string.setting_show_file_sub))
        tv_hide_title.setText(getString(R.string.setting_title_hide_file))
        tv_hide_sub_title.setText(getString(R.string.set_hide_cache_sub))
        tv_nomedia_title.setText(getString(R.string.setting_title_nomedia))
        tv_nomedia_sub_title.setText(getString(R.string.setting_title_scan_cache_file_sub))
        tv_set_play.setText(getString(R.string.set_play))
        tv_decode_title.setText(getString(R.string.set_decode_title))
        // getDecodeText also switches GSYVideoType's MediaCodec mode to match the stored index, so
        // refreshing this label re-applies the decoder setting as well.
        tv_decode_sub_title.text = getDecodeText()
        tv_brightness_title.setText(getString(R.string.set_screen_progress))
        tv_brightness_sub_title.setText(getString(R.string.set_screen_progress_sub))
        tv_screen_title.setText(getString(R.string.set_screen_title))
        tv_screen_sub_title.setText(getString(R.string.set_screen_title_sub))
        tv_background_play_title.setText(getString(R.string.set_play_background))
        tv_background_play_sub_title.setText(getString(R.string.set_play_background_sub))
        tv_recovery_title.setText(getString(R.string.set_play_from_last_position))
        tv_recovery_sub_title.setText(getString(R.string.set_play_from_last_position_sub))
        tv_auto_play_next_title.setText(getString(R.string.set_auto_play_next_title))
        tv_auto_play_next_sub_title.setText(getString(R.string.set_auto_play_next_sub))
        tv_set_screentshot.setText(getString(R.string.set_play_screentshot))
        tv_screentshot_title.setText(getString(R.string.set_quality))

        tv_screentshot_sub_title.text = getImageQualityText()

        tv_screentshot_path_title.setText(getString(R.string.set_save_path))
        // The save-path label is null-checked before use here, as it is in initViews, applyTheme,
        // changeTheme and setImageSavePath.
        if (tv_screentshot_path_sub_title != null) {
            tv_screentshot_path_sub_title.setText(PreferencesManager.getInstance().getString("image_save_path", StoragePaths.SCREENSHOT_DIR))
        }
        tv_set_about.setText(getString(R.string.menu_about))
        tv_privacy_title.setText(getString(R.string.privacy_title))
        tv_layer_title.setText(getString(R.string.set_menu_law_state))
        // The version line is built as the localized label, a colon and a space, then the name
        // returned by ActivityUtils.getVersionName.
        tv_version_title.text = getString(R.string.set_menu_version) + ": " + ActivityUtils.getVersionName(this)
    }

    /**
     * Attaches a click handler to each row that opens a dialog or another activity, fills in the
     * labels that depend on stored values, and then configures the eight preference switches.
     */
    private fun initViews() {
        ll_theme_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Each click handler does its work only when ClickThrottle.allowClick() returns
                // true, so rapid repeated taps do not open several dialogs or activities.
                if (ClickThrottle.allowClick()) {
                    FlurryAgent.logEvent("setting_theme")
                    startActivity(Intent(this@SettingActivity, ThemeActivity::class.java))
                }
            }
        })
        // The same language text is set again in applyLanguage. Both places read the name from the
        // stored locale, so they stay consistent.
        tv_language_sub_title.text = PreferencesManager.getInstance().getSelectedLocale(this).getLanguageName(this)
        ll_language_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    FlurryAgent.logEvent("setting_language")
                    showLanguageDialog()
                }
            }
        })
        ll_extension_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    FlurryAgent.logEvent("setting_video_format")
                    showExtensionDialog()
                }
            }
        })
        // Setting this label at startup also applies the stored decoder mode to GSYVideoType,
        // through the side effect in getDecodeText.
        tv_decode_sub_title.text = getDecodeText()
        ll_decode_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    FlurryAgent.logEvent("setting_decode")
                    showDecodeDialog()
                }
            }
        })
        ll_privacy_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    FlurryAgent.logEvent("setting_privacy")
                    startActivity(Intent(this@SettingActivity, PrivacyActivity::class.java))
                }
            }
        })
        ll_law_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    FlurryAgent.logEvent("setting_law")
                    startActivity(Intent(this@SettingActivity, LawActivity::class.java))
                }
            }
        })
        // Same format as in applyLanguage: the localized version label, a colon and a space, then
        // the version name.
        tv_version_title.text = getString(R.string.set_menu_version) + ": " + ActivityUtils.getVersionName(this)

        tv_screentshot_sub_title.text = getImageQualityText()

        ll_screentshot_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    showImageQualityDialog()
                }
            }
        })
        if (tv_screentshot_path_sub_title != null) {
            tv_screentshot_path_sub_title.setText(PreferencesManager.getInstance().getString("image_save_path", StoragePaths.SCREENSHOT_DIR))
        }
        ll_screentshot_path_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (ClickThrottle.allowClick()) {
                    showFolderDialog()
                }
            }
        })
        // Each setup method sets the switch's initial state before attaching its listener. As a
        // result, showing the screen does not write preferences or log analytics events.
        setupAutoRefresh()
        setupHideFile()
        setupCacheFileScan()
        setupBrightness()
        setupScreenSave()
        setupBackgroundPlay()
        setupAutoPlayNext()
        setupRecovery()
    }

    /**
     * Auto play next is stored as a three-state int: 0 means never set, 1 means off and 2 means
     * on. An unset value is shown as on and is immediately saved as 2, so the default counts as a
     * real stored choice from then on.
     */
    private fun setupAutoPlayNext() {
        val status = PreferencesManager.getInstance().getInt("status_auto_play")
        // Example: on a first launch getInt returns 0, so the switch is checked and 2 is stored. A
        // later launch then reads 2, and toSwitchState turns that into true.
        if (status == 0) {
            sb_auto_play_next_btn.setChecked(true)
            PreferencesManager.getInstance().putInt("status_auto_play", 2)
        } else {
            sb_auto_play_next_btn.setChecked(toSwitchState(status))
        }
        // The listener stores 2 or 1 through toStatusValue and logs the change. It never writes 0,
        // so the unset state cannot come back from this screen.
        sb_auto_play_next_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putInt("status_auto_play", toStatusValue(isChecked))
                logSwitchEvent("setting_auto_play_next", isChecked)
            }
        }
    }

    /**
     * Background play uses a plain boolean preference with no unset state. The switch shows
     * whatever getBoolean returns.
     */
    private fun setupBackgroundPlay() {
        sb_background_play_btn.setChecked(PreferencesManager.getInstance().getBoolean("status_background_play"))
        sb_background_play_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putBoolean("status_background_play", isChecked)
                logSwitchEvent("setting_play_background", isChecked)
            }
        }
    }

    /**
     * Unlike the other boolean switches, the brightness switch only saves its value and logs no
     * analytics event.
     */
    private fun setupBrightness() {
        sb_brightness_btn.setChecked(PreferencesManager.getInstance().getBoolean("status_brightness"))
        sb_brightness_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putBoolean("status_brightness", isChecked)

            }
        }

    }

    /**
     * Uses the same three-state pattern as setupAutoPlayNext, under the key "status_recovery".
     * Unset defaults to on and is saved as 2.
     */
    private fun setupRecovery() {
        val status = PreferencesManager.getInstance().getInt("status_recovery")
        if (status == 0) {
            sb_recovery_btn.setChecked(true)
            PreferencesManager.getInstance().putInt("status_recovery", 2)
        } else {
            sb_recovery_btn.setChecked(toSwitchState(status))

        }
        sb_recovery_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putInt("status_recovery", toStatusValue(isChecked))
                logSwitchEvent("setting_play_from_last_position", isChecked)
            }
        }
    }

    /**
     * Uses the same three-state pattern for "status_auto_refresh". Like the brightness switch, its
     * listener saves without logging an analytics event.
     */
    private fun setupAutoRefresh() {
        val status = PreferencesManager.getInstance().getInt("status_auto_refresh")
        if (status == 0) {
            sb_refresh_btn.setChecked(true)
            PreferencesManager.getInstance().putInt("status_auto_refresh", 2)
        } else {
            sb_refresh_btn.setChecked(toSwitchState(status))

        }
        sb_refresh_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putInt("status_auto_refresh", toStatusValue(isChecked))
            }
        }
    }

    /**
     * The scan-cache-file switch is stored as a boolean under "status_cache_file" and logged under
     * its own event name.
     */
    private fun setupCacheFileScan() {
        sb_nomedia_btn.setChecked(PreferencesManager.getInstance().getBoolean("status_cache_file"))
        sb_nomedia_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putBoolean("status_cache_file", isChecked)
                logSwitchEvent("setting_scan_cache_file", isChecked)
            }
        }
    }

    /**
     * Hidden-file visibility is a boolean under "status_hide_file". Each change is logged as
     * "setting_show_hide_file".
     */
    private fun setupHideFile() {
        sb_hide_btn.setChecked(PreferencesManager.getInstance().getBoolean("status_hide_file"))
        sb_hide_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putBoolean("status_hide_file", isChecked)
                logSwitchEvent("setting_show_hide_file", isChecked)
            }
        }
    }

    /**
     * The keep-screen switch is a boolean under "status_screen". Each change is logged as
     * "setting_save_screen_hw".
     */
    private fun setupScreenSave() {
        sb_screen_btn.setChecked(PreferencesManager.getInstance().getBoolean("status_screen"))
        sb_screen_btn.setOnCheckedChangeListener { view, isChecked ->
            run {
                PreferencesManager.getInstance().putBoolean("status_screen", isChecked)
                logSwitchEvent("setting_save_screen_hw", isChecked)
            }
        }
    }

    /**
     * Logs the event with one parameter whose key is the event name itself. Example: turning
     * recovery off sends "setting_play_from_last_position" with
     * {"setting_play_from_last_position": "0"}, and turning it on sends "1".
     */
    private fun logSwitchEvent(eventName: String, isChecked: Boolean) {
        val params = HashMap<String, String>()
        if (isChecked) {
            params[eventName] = "1"
        } else {
            params[eventName] = "0"
        }
        FlurryAgent.logEvent(eventName, params);
    }

    /**
     * Single-choice dialog over R.array.decode_names, preselected from "decode_index". Picking an
     * entry stores the index and posts "decode_type", which this activity receives in decodeType;
     * that handler updates the label and the codec mode.
     */
    private fun showDecodeDialog() {
        MaterialDialog(this).apply {
            title(-1, getString(R.string.decode_title))
            listItemsSingleChoice(
                    R.array.decode_names,
                    initialSelection = PreferencesManager.getInstance().getInt("decode_index")
            ) { dialog, index, text ->
                PreferencesManager.getInstance().putIntWithContext(this@SettingActivity, "decode_index", index)
                // Posted after the index is stored, so that subscribers reading "decode_index" see
                // the new value.
                EventBus.getDefault().post(IndexedName("decode_type"))
                val params = HashMap<String, String>()
                // Index 0 is reported under the key "setting_decode_soft" with value "0". Any
                // other index is reported under "setting_decode_hard" with its own number, for
                // example "1".
                if (index == 0) {
                    params["setting_decode_soft"] = index.toString()
                } else {
                    params["setting_decode_hard"] = index.toString()
                }
                FlurryAgent.logEvent("setting_decode", params);

            }
            show()
        }
    }

    /**
     * Returns the label for the stored decoder and, as a side effect, configures GSYVideoType.
     * Index 0 disables MediaCodec and yields the software label; every other index, including
     * unexpected ones, enables it and yields the hardware label.
     */
    private fun getDecodeText(): String {
        return if (getDecodeIndex() == 0) {
            GSYVideoType.disableMediaCodec()
            getString(R.string.decode_soft)
        } else {
            GSYVideoType.enableMediaCodec()
            getString(R.string.decode_hardware)
        }
    }

    /**
     * Reads the stored decoder index; the subscribers treat 0 as software and any other value as
     * hardware.
     */
    private fun getDecodeIndex(): Int {
        return PreferencesManager.getInstance().getInt("decode_index")
    }

    /**
     * Multi-choice dialog over R.array.setting_filter for the video file extensions. It keeps two
     * parallel preferences: the chosen texts under "extension_key" and their positions under
     * "extension_index_key".
     */
    private fun showExtensionDialog() {
        val indexList = PreferencesManager.getInstance().getIntList("extension_index_key")
        // A null or empty saved index list takes the second branch, which opens the same dialog
        // with nothing preselected. A non-empty list is passed as the initial selection.
        if (indexList != null && indexList.size > 0) {
            MaterialDialog(this).apply {

                title(R.string.extension_dialog_title)
                listItemsMultiChoice(
                        R.array.setting_filter,
                        initialSelection = indexList.toIntArray()
                ) { dialog, index, text ->
                    PreferencesManager.getInstance().putStringList("extension_key", text.map { it.toString() })
                    // The texts and the indices come from the same callback, so both lists are
                    // replaced together and stay the same length and order.
                    PreferencesManager.getInstance().putIntList("extension_index_key", index.toList())
                }
                // Both buttons only dismiss the dialog. The selection callback above is the only
                // place these preferences are written.
                positiveButton {
                    dismiss()
                }
                negativeButton {
                    dismiss()
                }
                show()
            }
        } else {
            // Same dialog and callback as above, but without an initial selection.
            MaterialDialog(this).apply {

                title(R.string.extension_dialog_title)
                listItemsMultiChoice(
                        R.array.setting_filter
                ) { dialog, index, text ->
                    PreferencesManager.getInstance().putStringList("extension_key", text.map { it.toString() })
                    PreferencesManager.getInstance().putIntList("extension_index_key", index.toList())
                }
                positiveButton {
                    dismiss()
                }
                negativeButton {
                    dismiss()
                }
                show()
            }
        }
    }

    /**
     * Folder picker for the screenshot directory. It allows creating new folders and hides any
     * folder whose name begins with a dot.
     */
    private fun showFolderDialog() {
        MaterialDialog(this).apply {
            // hides folders whose name starts with a dot
            folderChooser(
                    filter = { file -> !file.name.startsWith(".", true) },
                    allowFolderCreation = true,
                    folderCreationLabel = R.string.set_new_folder) { dialog, folder ->
                if (!TextUtils.isEmpty(folder.absolutePath)) {
                    // Saved only when the absolute path is non-empty. The "image_save_path" event
                    // then makes setImageSavePath re-read the stored path into the label.
                    PreferencesManager.getInstance().putString("image_save_path", folder.absolutePath)
                    EventBus.getDefault().post(IndexedName("image_save_path"))
                }
            }
            positiveButton {
                dismiss()
            }
            negativeButton {
                dismiss()
            }
            show()
        }
    }

    /**
     * Single-choice dialog over R.array.language_names, preselected from "language_index".
     */
    private fun showLanguageDialog() {
        MaterialDialog(this).apply {
            title(-1, getString(R.string.menu_language_title))
            listItemsSingleChoice(
                    R.array.language_names,
                    initialSelection = PreferencesManager.getInstance().getInt("language_index")
            ) { dialog, index, text ->
                PreferencesManager.getInstance().putIntWithContext(this@SettingActivity, "language_index", index)
                // The chosen list index is mapped to a LanguageOption through LanguageList. The
                // R.array.language_names order must therefore match LanguageList's order.
                val language = LanguageList.getInstance().getLanguage(index)
                // The order matters: the preference and the locale notification are updated before
                // LocaleManager.applyLocale. Only after that is "refresh_lan" posted, which
                // refreshLan in this activity receives.
                PreferencesManager.getInstance().notifyLocaleChanged(language)
                LocaleManager.applyLocale(this@SettingActivity)
                EventBus.getDefault().post(IndexedName("refresh_lan"))
            }
            show()
        }
    }

    /**
     * Single-choice dialog over R.array.image_quality_names, stored as "image_quality_index". The
     * label is updated through the "image_quality_index" event, not directly.
     */
    private fun showImageQualityDialog() {
        MaterialDialog(this).apply {
            title(-1, getString(R.string.set_quality))
            listItemsSingleChoice(
                    R.array.image_quality_names,
                    initialSelection = PreferencesManager.getInstance().getInt("image_quality_index")
            ) { dialog, index, text ->
                PreferencesManager.getInstance().putIntWithContext(this@SettingActivity, "image_quality_index", index)
                // setImageQualityText is the subscriber that picks up this event and redraws the
                // quality label.
                EventBus.getDefault().post(IndexedName("image_quality_index"))
            }
            show()
        }
    }

    /**
     * Maps the stored index to a label: 0 gives medium, 1 high and 2 small. Any other value falls
     * back to medium; for example, a stored 5 shows the medium label.
     */
    private fun getImageQualityText(): String? {
        return when (PreferencesManager.getInstance().getInt("image_quality_index")) {
            0 -> {
                getString(R.string.shot_medium)
            }
            1 -> {
                getString(R.string.shot_high)
            }
            2 -> {
                getString(R.string.shot_small)
            }
            else -> {
                getString(R.string.shot_medium)
            }
        }

    }

    // stored switch status: 2 = on, 1 = off, 0 = not set yet
    private fun toStatusValue(isChecked: Boolean): Int {
        // Example: a checked switch stores 2 and an unchecked one stores 1.
        return if (isChecked) {
            2
        } else 1
    }

    /**
     * Reverse of toStatusValue. Only 2 gives true; 1, 0 and any other value give false. The setup
     * methods handle 0 before calling this, so 0 is shown as on there.
     */
    private fun toSwitchState(status: Int): Boolean {
        if (status == 1) {
            return false
        }
        if (status == 2) {
            return true
        }
        return false
    }

    /**
     * This runs once from onCreate with the current theme. Later theme changes arrive through
     * changeTheme instead.
     */
    private fun applyTheme() {
        // Titles take the text colour, subtitles the secondary colour, section headers the accent
        // colour, the divider lines the primary colour, and the toolbar and status bar the divider
        // colour.
        tv_theme_sub_title.text = ThemeResolver.getThemeName(this)

        // The status bar colour is set on a helper and takes effect only when apply() is called.
        val statusBarHelper = StatusBarHelper.create(this)
        statusBarHelper.setStatusBarColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
        statusBarHelper.apply()

        setting_toolbar.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
        setting_root.setBackgroundResource(ThemeResolver.getThemeBackgroundRes())

        tv_set_common.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))
        tv_theme_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_theme_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_language_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_language_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_set_scan.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

        tv_extension_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_extension_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_refresh_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_refresh_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_hide_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_hide_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_nomedia_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_nomedia_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_set_play.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

        tv_decode_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_decode_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_brightness_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_brightness_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_screen_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_screen_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_background_play_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_background_play_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_recovery_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_recovery_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_auto_play_next_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_auto_play_next_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_set_screentshot.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

        tv_screentshot_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        tv_screentshot_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_screentshot_path_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        // Every other view here is used without a check; only the save-path subtitle is
        // null-guarded before it is coloured.
        if (tv_screentshot_path_sub_title != null)
            tv_screentshot_path_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

        tv_set_about.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

        tv_privacy_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))

        tv_layer_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))

        tv_version_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
        // Only the clickable rows, which open dialogs or activities, get the theme's background
        // resource. The switch rows keep theirs.
        ll_theme_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_language_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_extension_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_decode_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_screentshot_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_screentshot_path_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_privacy_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
        ll_law_set.setBackgroundResource(ThemeResolver.getThemeIconRes())

        // Sets the colour of each divider line between rows. The same list appears in changeTheme,
        // so a row added in one place needs the same line in the other.
        line_theme.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_language.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_extension.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_refresh.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_hide.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_nomedia.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_decode.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_brightness.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_screen.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_background_play.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_auto_play_next.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_recovery.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_screentshot.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_screentshot_path.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_privacy.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
        line_layer.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
    }

    /**
     * Overridden to call finish() directly. The toolbar's up arrow also comes through here.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The theme is applied before initViews and the listeners are attached. The bus is registered
     * before any dialog can post, so this activity receives its own events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        applyTheme()
        // Registration must happen while the activity is alive and be matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        setupToolbar()
        initViews()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no posted event reaches a destroyed activity's
        // views.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reacts only to "refresh_lan", which showLanguageDialog posts, by calling refreshLanguage on
     * the main thread. Events with other names are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLan(obj: IndexedName) {
        if (obj.getName() == "refresh_lan") {
            refreshLanguage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setImageQualityText(obj: IndexedName) {
        // Reacts only to "image_quality_index" and recomputes the quality label from the stored
        // index.
        when (obj.getName()) {
            "image_quality_index" -> {
                if (tv_screentshot_sub_title != null) {
                    tv_screentshot_sub_title.text = getImageQualityText()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setImageSavePath(obj: IndexedName) {
        // Reacts only to "image_save_path". The path is re-read from preferences, with
        // StoragePaths.SCREENSHOT_DIR as the fallback when none is stored.
        when (obj.getName()) {
            "image_save_path" -> {
                if (tv_screentshot_path_sub_title != null) {
                    tv_screentshot_path_sub_title.setText(PreferencesManager.getInstance().getString("image_save_path", StoragePaths.SCREENSHOT_DIR))
                }
            }
        }
    }

    /**
     * On "theme_color" it repeats, step for step, the colouring done by applyTheme, so a theme
     * change made while this screen is alive repaints it in place. The two blocks must be kept
     * identical when views are added or removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTheme(obj: IndexedName) {
        when (obj.getName()) {
            "theme_color" -> {
                tv_theme_sub_title.text = ThemeResolver.getThemeName(this)

                val statusBarHelper = StatusBarHelper.create(this)
                statusBarHelper.setStatusBarColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
                statusBarHelper.apply()

                setting_toolbar.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
                setting_root.setBackgroundResource(ThemeResolver.getThemeBackgroundRes())

                tv_set_common.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))
                tv_theme_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_theme_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_language_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_language_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_set_scan.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

                tv_extension_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_extension_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_refresh_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_refresh_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_hide_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_hide_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_nomedia_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_nomedia_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_set_play.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

                tv_decode_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_decode_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_brightness_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_brightness_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_screen_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_screen_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_background_play_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_background_play_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_recovery_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_recovery_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_auto_play_next_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_auto_play_next_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_set_screentshot.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

                tv_screentshot_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                tv_screentshot_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_screentshot_path_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))
                if (tv_screentshot_path_sub_title != null)
                    tv_screentshot_path_sub_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeSecondaryColorRes()))

                tv_set_about.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeAccentColorRes()))

                tv_privacy_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))

                tv_layer_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))

                tv_version_title.setTextColor(ContextCompat.getColor(this, ThemeResolver.getThemeTextColorRes()))

                ll_theme_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_language_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_extension_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_decode_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_screentshot_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_screentshot_path_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_privacy_set.setBackgroundResource(ThemeResolver.getThemeIconRes())
                ll_law_set.setBackgroundResource(ThemeResolver.getThemeIconRes())

                line_theme.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_language.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_extension.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_refresh.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_hide.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_nomedia.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_decode.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_brightness.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_screen.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_background_play.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_auto_play_next.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_recovery.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_screentshot.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_screentshot_path.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_privacy.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
                line_layer.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemePrimaryColorRes()))
            }
        }
    }

    /**
     * Reacts only to "decode_type". It refreshes the decoder label and, through getDecodeText,
     * switches GSYVideoType's MediaCodec mode to the newly stored index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun decodeType(obj: IndexedName) {
        when (obj.getName()) {
            "decode_type" -> {
                if (tv_decode_sub_title != null) {
                    tv_decode_sub_title.text = getDecodeText()
                }
            }
        }
    }
}
