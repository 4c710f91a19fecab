/*
 * Shows the bundled privacy HTML page in a WebView under a toolbar with an up button that goes
 * back. When the locale changes, the toolbar title is re-read from resources so it follows the new
 * language.
 */
package com.nortarix.popplayer.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.nortarix.popplayer.R
import com.nortarix.popplayer.language.LanguageOption
import com.nortarix.popplayer.utils.ThemeResolver

class PrivacyActivity : BaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Applied before `setContentView` so the inflated layout uses the resolved theme.
        setTheme(ThemeResolver.getThemeStyleRes())
        setContentView(R.layout.activity_privacy)
        setupToolbar()
        loadPrivacyPage()
    }

    override fun onLocaleChanged(languageOption: LanguageOption) {
        super.onLocaleChanged(languageOption)
        supportActionBar!!.setTitle(getString(R.string.privacy_title))
    }

    private fun loadPrivacyPage() {
        // The page is read from the app's assets folder.
        findViewById<WebView>(R.id.privacy_webview).loadUrl("file:////android_asset/privacy.html")
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.privacy_title))
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
