/*
 * Holds one fixed catalog of LanguageOption entries that callers read by position or check for
 * membership. The catalog is built once, from init, so the order in populateLanguages defines
 * every index getLanguage returns. Callers share the single instance from getInstance, and nothing
 * outside this class can change the list.
 */
package com.nortarix.popplayer.language

class LanguageList private constructor() {

    companion object {
        private var instance: LanguageList? = null

        fun getInstance(): LanguageList {
            // The first call builds the list and runs populateLanguages, and later calls return
            // that same object.
            if (instance == null) {
                instance = LanguageList()
            }

            return instance!!
        }
    }

    /**
     * Filled only by populateLanguages, so index 0 is AUTO, index 1 is English, and the two
     * Chinese variants sit next to each other.
     */
    private val languages: ArrayList<LanguageOption> = ArrayList()

    init {
        populateLanguages()
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate", "WeakerAccess")
    fun getLanguage(index: Int): LanguageOption? {
        // Out-of-range indexes give null instead of throwing: with the 44 entries below,
        // getLanguage(0) is AUTO, while getLanguage(44) and getLanguage(-1) are null.
        return if (index >= 0 && index < languages.size) {
            languages[index]
        } else null
    }

    /**
     * This is a linear scan that compares both codes without regard to case. One-argument entries
     * have an empty country, so hasLanguage("EN", "") is true but hasLanguage("en", "US") is
     * false; for Chinese, only "CN" or "TW" match.
     */
    fun hasLanguage(language: String, country: String): Boolean {
        for (languageOption in languages) {
            if (languageOption.language.equals(language, ignoreCase = true) &&
                languageOption.country.equals(country, ignoreCase = true)
            ) {
                return true
            }
        }

        return false
    }

    /**
     * This order is both the display order and the index order, so inserting a line shifts every
     * later index. Each code added here also needs a branch in
     * LanguageOption.resolveLanguageNameResId, or the entry turns into English.
     */
    private fun populateLanguages() {
        languages.add(LanguageOption(LanguageOption.AUTO))
        languages.add(LanguageOption(LanguageOption.ENGLISH))
        languages.add(LanguageOption(LanguageOption.SPANISH))
        languages.add(LanguageOption(LanguageOption.BELARUSIAN))
        languages.add(LanguageOption(LanguageOption.FRENCH))
        languages.add(LanguageOption(LanguageOption.PERSIAN))
        languages.add(LanguageOption(LanguageOption.FINNISH))
        languages.add(LanguageOption(LanguageOption.INDONESIAN))
        languages.add(LanguageOption(LanguageOption.ITALIAN))
        languages.add(LanguageOption(LanguageOption.HUNGARIAN))
        languages.add(LanguageOption(LanguageOption.HAUSA))
        languages.add(LanguageOption(LanguageOption.HINDI))
        languages.add(LanguageOption(LanguageOption.PORTUGUESE))
        languages.add(LanguageOption(LanguageOption.ROMANIAN))
        languages.add(LanguageOption(LanguageOption.SLOVAK))
        languages.add(LanguageOption(LanguageOption.BURMESE))
        languages.add(LanguageOption(LanguageOption.THAI))
        languages.add(LanguageOption(LanguageOption.VIETNAMESE))
        languages.add(LanguageOption(LanguageOption.TURKISH))
        languages.add(LanguageOption(LanguageOption.KAZAKH))
        languages.add(LanguageOption(LanguageOption.GREEK))
        languages.add(LanguageOption(LanguageOption.RUSSIAN))
        languages.add(LanguageOption(LanguageOption.URDU))
        languages.add(LanguageOption(LanguageOption.UKRAINIAN))
        languages.add(LanguageOption(LanguageOption.HEBREW))
        languages.add(LanguageOption(LanguageOption.KOREAN))
        languages.add(LanguageOption(LanguageOption.MALAY))
        languages.add(LanguageOption(LanguageOption.GERMAN))
        languages.add(LanguageOption(LanguageOption.SWAHILI))
        // Chinese is the only language split by country, because its name resource is chosen from
        // the CN or TW code.
        languages.add(LanguageOption(LanguageOption.CHINESE, LanguageOption.COUNTRY_CN))
        languages.add(LanguageOption(LanguageOption.CHINESE, LanguageOption.COUNTRY_TW))
        languages.add(LanguageOption(LanguageOption.JAPANESE))
        languages.add(LanguageOption(LanguageOption.ARABIC))
        languages.add(LanguageOption(LanguageOption.DUTCH))
        languages.add(LanguageOption(LanguageOption.POLISH))
        languages.add(LanguageOption(LanguageOption.CROATIAN))
        languages.add(LanguageOption(LanguageOption.TAMIL))
        languages.add(LanguageOption(LanguageOption.TELUGU))
        languages.add(LanguageOption(LanguageOption.CZECH))
        languages.add(LanguageOption(LanguageOption.SERBIAN))
        languages.add(LanguageOption(LanguageOption.SWEDISH))
        languages.add(LanguageOption(LanguageOption.BULGARIAN))
        languages.add(LanguageOption(LanguageOption.DANISH))
        languages.add(LanguageOption(LanguageOption.TAGALOG))
    }
}
