/*
 * Shows the bundled legal page in a web view under a toolbar whose up arrow acts as back, and
 * resets the title on a language change.
 */
package com.nortarix.popplayer.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.nortarix.popplayer.R
import com.nortarix.popplayer.language.LanguageOption
import com.nortarix.popplayer.utils.ThemeResolver

/**
 * The legal page, bundled in the app assets.
 */
class LawActivity : BaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The theme is set before setContentView so the inflated layout takes its attributes.
        setTheme(ThemeResolver.getThemeStyleRes())
        setContentView(R.layout.activity_law)
        val toolbar = findViewById<Toolbar>(R.id.law_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.set_menu_law_state))
        toolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<WebView>(R.id.law_webview).loadUrl("file:///android_asset/law.html")
    }

    override fun onLocaleChanged(languageOption: LanguageOption) {
        super.onLocaleChanged(languageOption)
        // The base call has already applied the new locale, so getString returns the newly chosen
        // language's text.
        supportActionBar!!.setTitle(getString(R.string.set_menu_law_state))
    }
}
