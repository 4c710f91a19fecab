/*
 * Turns the language chosen in PreferencesManager into a Locale and applies it to a Context's
 * resources. getLocale compares the stored language, ignoring case, with LanguageOption constants.
 * AUTO means the system default, and anything unmatched ends as English. wrapContext picks the
 * mechanism by API level: on N and later it returns a new configuration context, while below N it
 * changes the given context's Resources configuration in place and returns the same context.
 * applyLocale always takes the in-place route, whatever the API level.
 */
package com.nortarix.popplayer.language

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import com.nortarix.popplayer.utils.PreferencesManager
import java.util.Locale

object LocaleManager {

    /**
     * Sets the locale on the configuration and builds a derived context from it. Callers must use
     * the returned context, because the one passed in is not replaced.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun createConfigContext(context:Context):Context{
        val res=context.resources
        val configuration=res.configuration
        val locale=getLocale(context)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Reads the stored locale and splits it into language and country. Each branch below compares
     * the language with one LanguageOption constant, ignoring case, and the first match wins.
     */
    private fun getLocale(context: Context):Locale{
        val language=PreferencesManager.getInstance().getValidLocale(context).language
        val country=PreferencesManager.getInstance().getValidLocale(context).country

        if(language.equals(LanguageOption.AUTO,true)){
            return Locale.getDefault()
        }else if(language.equals(LanguageOption.ARABIC,true)){
            return Locale("ar")
        }else if(language.equals(LanguageOption.BELARUSIAN,true)){
            return Locale("be")
        }else if(language.equals(LanguageOption.BULGARIAN,true)){
            return Locale("bg")
        }else if(language.equals(LanguageOption.CZECH,true)){
            return Locale("cs")
        }else if(language.equals(LanguageOption.DANISH,true)){
            return Locale("da")
        }else if(language.equals(LanguageOption.GERMAN,true)){
            return Locale("de")
        }else if(language.equals(LanguageOption.GREEK,true)){
            return Locale("el")
        }else if(language.equals(LanguageOption.ENGLISH,true)){
            return Locale("en")
        }else if(language.equals(LanguageOption.SPANISH,true)){
            return Locale("es")
        }else if(language.equals(LanguageOption.PERSIAN,true)){
            return Locale("fa")
        }else if(language.equals(LanguageOption.FINNISH,true)){
            return Locale("fi")
        }else if(language.equals(LanguageOption.FRENCH,true)){
            return Locale("fr")
        }else if(language.equals(LanguageOption.HAUSA,true)){
            return Locale("ha")
        }else if(language.equals(LanguageOption.HINDI,true)){
            return Locale("hi")
        }else if(language.equals(LanguageOption.CROATIAN,true)){
            return Locale("hr")
        }else if(language.equals(LanguageOption.HUNGARIAN,true)){
            return Locale("hu")
        }else if(language.equals(LanguageOption.INDONESIAN,true)){
            // Indonesian uses the code in, and Hebrew below uses iw; these are the codes
            // java.util.Locale has traditionally used for these languages.
            return Locale("in")
        }else if(language.equals(LanguageOption.ITALIAN,true)){
            return Locale("it")
        }else if(language.equals(LanguageOption.HEBREW,true)){
            return Locale("iw")
        }else if(language.equals(LanguageOption.JAPANESE,true)){
            return Locale("ja")
        }else if(language.equals(LanguageOption.KAZAKH,true)){
            return Locale("kk")
        }else if(language.equals(LanguageOption.KOREAN,true)){
            return Locale("ko")
        }else if(language.equals(LanguageOption.MALAY,true)){
            return Locale("ms")
        }else if(language.equals(LanguageOption.BURMESE,true)){
            return Locale("my")
        }else if(language.equals(LanguageOption.DUTCH,true)){
            return Locale("nl")
        }else if(language.equals(LanguageOption.POLISH,true)){
            return Locale("pl")
        }else if(language.equals(LanguageOption.PORTUGUESE,true)){
            return Locale("pt")
        }else if(language.equals(LanguageOption.ROMANIAN,true)){
            return Locale("ro")
        }else if(language.equals(LanguageOption.RUSSIAN,true)){
            return Locale("ru")
        }else if(language.equals(LanguageOption.SLOVAK,true)){
            return Locale("sk")
        }else if(language.equals(LanguageOption.SERBIAN,true)){
            return Locale("sr")
        }else if(language.equals(LanguageOption.SWEDISH,true)){
            return Locale("sv")
        }else if(language.equals(LanguageOption.SWAHILI,true)){
            return Locale("sw")
        }else if(language.equals(LanguageOption.TAMIL,true)){
            return Locale("ta")
        }else if(language.equals(LanguageOption.TELUGU,true)){
            return Locale("te")
        }else if(language.equals(LanguageOption.THAI,true)){
            return Locale("th")
        }else if(language.equals(LanguageOption.TAGALOG,true)){
            return Locale("tl")
        }else if(language.equals(LanguageOption.TURKISH,true)){
            return Locale("tr")
        }else if(language.equals(LanguageOption.UKRAINIAN,true)){
            return Locale("uk")
        }else if(language.equals(LanguageOption.URDU,true)){
            return Locale("ur")
        }else if(language.equals(LanguageOption.VIETNAMESE,true)){
            return Locale("vi")
        }else if(language.equals(LanguageOption.CHINESE,true)){
            // Only Chinese looks at the country. COUNTRY_CN picks simplified and COUNTRY_TW
            // traditional, while any other country falls out of the chain to Locale.ENGLISH.
            if(country.equals(LanguageOption.COUNTRY_CN,true)){
                return Locale.SIMPLIFIED_CHINESE
            }else if(country.equals(LanguageOption.COUNTRY_TW,true)){
                return Locale.TRADITIONAL_CHINESE
            }
        }
        // Reached for any language not listed above and for Chinese with an unmatched country.
        return Locale.ENGLISH
    }

    /**
     * Changes the configuration obtained from Resources and pushes it back with
     * updateConfiguration. This affects that Resources object rather than producing a new context.
     */
    private fun updateResourcesLocale(context: Context){
        val locale=getLocale(context)
        val res=context.resources
        val configuration=res.configuration
        // setLocale is available from JELLY_BEAN_MR1; older versions assign the public locale
        // field instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
        }else{
            configuration.locale=locale
        }
        res.updateConfiguration(configuration,res.displayMetrics)
    }

    /**
     * Returns the context that callers should use in place of the argument. Below N, it is the
     * same object, changed in place.
     */
    fun wrapContext(context:Context):Context{
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return createConfigContext(context)
        }else{
            updateResourcesLocale(context)
            return context
        }
    }

    /**
     * Skips the API check in wrapContext and always updates the existing Resources, even on N and
     * later.
     */
    fun applyLocale(context: Context){
        updateResourcesLocale(context)
    }

}
