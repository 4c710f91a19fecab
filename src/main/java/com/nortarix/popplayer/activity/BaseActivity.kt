package com.nortarix.popplayer.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nortarix.popplayer.core.activity.ActivityStackManager
import com.nortarix.popplayer.language.LanguageOption
import com.nortarix.popplayer.language.LocaleManager
import com.nortarix.popplayer.utils.PreferencesManager

/**
 * Base of the app's screens. Each one runs in the chosen language, sits on the activity stack that
 * exitApp finishes, and re-reads its texts when the language changes.
 */
open class BaseActivity : AppCompatActivity(), PreferencesManager.LocaleChangeListener {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance().push(this)
        PreferencesManager.getInstance().registerLanguageCountryChangeListener(this)
    }

    /**
     * Applies the chosen language to this screen's resources, then runs the screen's hooks.
     */
    override fun onLocaleChanged(languageOption: LanguageOption) {
        LocaleManager.applyLocale(this)
        updateTitles(languageOption)
        applyLanguage(languageOption)
    }

    fun refreshLanguage() {
        onLocaleChanged(PreferencesManager.getInstance().getSelectedLocale(this))
    }

    /**
     * Re-reads the toolbar and menu titles.
     */
    open fun updateTitles(option: LanguageOption) {
    }

    /**
     * Re-reads the screen's other texts.
     */
    open fun applyLanguage(language: LanguageOption?) {
    }
}
