/*
 * Pairs a language code and an optional country code with the string resource that names that
 * language, so the list can show a localized label for each choice. Both constructors store the
 * codes and then call resolveLanguageNameResId. That method picks the resource, and when it
 * recognizes no code it rewrites the option to English with an empty country. getLanguageName only
 * turns the stored resource id into text through the given Context.
 */
package com.nortarix.popplayer.language

import android.content.Context
import com.nortarix.popplayer.R

class LanguageOption {

    /**
     * Starts at 0, but both constructors overwrite it through resolveLanguageNameResId before the
     * object is usable.
     */
    private var languageNameResId = 0

    /**
     * Reads are public and writes private; the fallback in resolveLanguageNameResId may replace
     * the constructor argument, so read this back rather than assuming it matches what was passed.
     */
    var language = ""
        private set
    var country = ""
        private set

    /**
     * Each value is a getter returning a literal, not a stored constant. resolveLanguageNameResId
     * compares against the same codes written out again, so a new code needs a branch there too.
     */
    companion object {
        // Language codes
        val UKRAINIAN
            get() = "uk"
        val KOREAN
            get() = "ko"
        val MALAY
            get() = "ms"
        val BURMESE
            get() = "my"
        val DUTCH
            get() = "nl"
        val POLISH
            get() = "pl"
        val PORTUGUESE
            get() = "pt"
        val ROMANIAN
            get() = "ro"
        val RUSSIAN
            get() = "ru"
        val SLOVAK
            get() = "sk"
        val SERBIAN
            get() = "sr"
        val SWEDISH
            get() = "sv"
        val SWAHILI
            get() = "sw"
        val TAMIL
            get() = "ta"
        val TELUGU
            get() = "te"
        val THAI
            get() = "th"
        val TAGALOG
            get() = "tl"
        val TURKISH
            get() = "tr"
        val URDU
            get() = "ur"
        val VIETNAMESE
            get() = "vi"
        val CHINESE
            get() = "zh"

        // Country codes
        @get:JvmName("getCountryDefault")
        val COUNTRY_DEFAULT
            get() = "country_default"
        val COUNTRY_CN
            get() = "CN"
        val COUNTRY_TW
            get() = "TW"

        /**
         * JvmName gives Java callers getLanguageDefault instead of the generated
         * getLANGUAGE_DEFAULT, and getCountryDefault works the same way. Neither default value is
         * matched during resolution, so an option built from one falls back to English.
         */
        @get:JvmName("getLanguageDefault")
        val LANGUAGE_DEFAULT
            get() = "language_default"
        val AUTO
            get() = "auto"
        val ARABIC
            get() = "ar"
        val BELARUSIAN
            get() = "be"
        val BULGARIAN
            get() = "bg"
        val CZECH
            get() = "cs"
        val DANISH
            get() = "da"
        val GERMAN
            get() = "de"
        val GREEK
            get() = "el"
        val ENGLISH
            get() = "en"
        val SPANISH
            get() = "es"
        val PERSIAN
            get() = "fa"
        val FINNISH
            get() = "fi"
        val FRENCH
            get() = "fr"
        val HAUSA
            get() = "ha"
        val HINDI
            get() = "hi"
        val CROATIAN
            get() = "hr"
        val HUNGARIAN
            get() = "hu"
        /**
         * The lookup is literal, so "in" is accepted here, but an option created with "id" matches
         * nothing and becomes English; Hebrew's "iw" works the same way against "he".
         */
        val INDONESIAN
            get() = "in"
        val ITALIAN
            get() = "it"
        val HEBREW
            get() = "iw"
        val JAPANESE
            get() = "ja"
        val KAZAKH
            get() = "kk"
    }

    /**
     * The country stays empty, which is the form LanguageList.hasLanguage expects for every
     * non-Chinese entry.
     */
    constructor(language: String) {
        this.language = language
        resolveLanguageNameResId()
    }

    /**
     * A null country is stored as empty, so LanguageOption("zh", null) finds neither CN nor TW and
     * falls back to English.
     */
    constructor(language: String, country: String?) {
        this.language = language
        this.country = country ?: ""
        resolveLanguageNameResId()
    }

    @Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
    fun getLanguageName(context: Context): String {
        return context.getString(languageNameResId)
    }

    private fun resolveLanguageNameResId() {
        // Starting from the English id is what lets the final check detect that nothing matched.
        languageNameResId = R.string.popplayer_language_english

        // Comparisons ignore case, so "FR" picks the French name; the stored code keeps the
        // caller's casing unless the fallback runs.
        when {
            language.equals("auto", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_auto
            language.equals("ar", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_arabic
            language.equals("be", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_belarusian
            language.equals("bg", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_bulgarian
            language.equals("cs", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_czech
            language.equals("da", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_danish
            language.equals("de", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_german
            language.equals("el", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_greek
            language.equals("en", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_english
            language.equals("es", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_spanish
            language.equals("fa", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_persian
            language.equals("fi", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_finnish
            language.equals("fr", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_french
            language.equals("ha", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_hausa
            language.equals("hi", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_hindi
            language.equals("hr", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_croatian
            language.equals("hu", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_hungarian
            language.equals("in", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_indonesian
            language.equals("it", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_italian
            language.equals("iw", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_hebrew
            language.equals("ja", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_japanese
            language.equals("kk", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_kazakh
            language.equals("ko", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_korean
            language.equals("ms", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_malay
            language.equals("my", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_burmese
            language.equals("nl", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_dutch
            language.equals("pl", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_polish
            language.equals("pt", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_portuguese
            language.equals("ro", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_romanian
            language.equals("ru", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_russian
            language.equals("sk", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_slovak
            language.equals("sr", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_serbian
            language.equals("sv", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_swedish
            language.equals("sw", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_swahili
            language.equals("ta", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_tamil
            language.equals("te", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_telugu
            language.equals("th", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_thai
            language.equals("tl", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_tagalog
            language.equals("tr", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_turkish
            language.equals("uk", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_ukrainian
            language.equals("ur", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_urdu
            language.equals("vi", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_vietnamese
            // For "zh" the country decides, and any other country, including empty, leaves the
            // English id and triggers the fallback.
            language.equals("zh", ignoreCase = true) -> when {
                country.equals("CN", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_chinese_simplified
                country.equals("TW", ignoreCase = true) -> languageNameResId = R.string.popplayer_language_chinese_traditional
            }
        }

        // Unsupported languages fall back to English
        if (languageNameResId == R.string.popplayer_language_english) {
            // The check cannot tell a real "en" match from no match, so it also runs for English
            // itself: ("EN", "US") ends as ("en", ""), and ("xx", "") ends as ("en", "").
            language = ENGLISH
            country = ""
        }
    }
}
