package com.nortarix.popplayer.language

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import com.nortarix.popplayer.utils.PreferencesManager
import java.util.Locale

/**
 * Chooses the app's locale from the saved preference and applies it either to a new context or to
 * the given context's resources.
 */
object LocaleManager {

    @TargetApi(Build.VERSION_CODES.N)
    private fun createConfigContext(context:Context):Context{
        val res=context.resources
        val configuration=res.configuration
        val locale=getLocale(context)
        configuration.setLocale(locale)
        val updateContext=context.createConfigurationContext(configuration)
        return updateContext
    }

    /**
     * Compares names without case. "auto" follows the system default, and any name not listed
     * falls back to English.
     */
    private fun getLocale(context: Context):Locale{
        val language=PreferencesManager.getInstance().getValidLocale(context).language
        val country=PreferencesManager.getInstance().getValidLocale(context).country

        if(language.equals(LanguageOption.auto,true)){
            return Locale.getDefault()
        }else if(language.equals(LanguageOption.arabic,true)){
            return Locale("ar")
        }else if(language.equals(LanguageOption.belarusian,true)){
            return Locale("be")
        }else if(language.equals(LanguageOption.bulgarian,true)){
            return Locale("bg")
        }else if(language.equals(LanguageOption.czech,true)){
            return Locale("cs")
        }else if(language.equals(LanguageOption.danish,true)){
            return Locale("da")
        }else if(language.equals(LanguageOption.german,true)){
            return Locale("de")
        }else if(language.equals(LanguageOption.greek,true)){
            return Locale("el")
        }else if(language.equals(LanguageOption.english,true)){
            return Locale("en")
        }else if(language.equals(LanguageOption.spanish,true)){
            return Locale("es")
        }else if(language.equals(LanguageOption.persian,true)){
            return Locale("fa")
        }else if(language.equals(LanguageOption.finnish,true)){
            return Locale("fi")
        }else if(language.equals(LanguageOption.french,true)){
            return Locale("fr")
        }else if(language.equals(LanguageOption.hausa,true)){
            return Locale("ha")
        }else if(language.equals(LanguageOption.hindi,true)){
            return Locale("hi")
        }else if(language.equals(LanguageOption.croatian,true)){
            return Locale("hr")
        }else if(language.equals(LanguageOption.hungarian,true)){
            return Locale("hu")
        }else if(language.equals(LanguageOption.indonesian,true)){
            // Indonesian and Hebrew use the legacy codes "in" and "iw", which are the codes Java's
            // Locale and Android's resource folders use.
            return Locale("in")
        }else if(language.equals(LanguageOption.italian,true)){
            return Locale("it")
        }else if(language.equals(LanguageOption.hebrew,true)){
            return Locale("iw")
        }else if(language.equals(LanguageOption.japanese,true)){
            return Locale("ja")
        }else if(language.equals(LanguageOption.kazakh,true)){
            return Locale("kk")
        }else if(language.equals(LanguageOption.korean,true)){
            return Locale("ko")
        }else if(language.equals(LanguageOption.malay,true)){
            return Locale("ms")
        }else if(language.equals(LanguageOption.burmese,true)){
            return Locale("my")
        }else if(language.equals(LanguageOption.dutch,true)){
            return Locale("nl")
        }else if(language.equals(LanguageOption.polish,true)){
            return Locale("pl")
        }else if(language.equals(LanguageOption.portuguese,true)){
            return Locale("pt")
        }else if(language.equals(LanguageOption.romanian,true)){
            return Locale("ro")
        }else if(language.equals(LanguageOption.russian,true)){
            return Locale("ru")
        }else if(language.equals(LanguageOption.slovak,true)){
            return Locale("sk")
        }else if(language.equals(LanguageOption.serbian,true)){
            return Locale("sr")
        }else if(language.equals(LanguageOption.swedish,true)){
            return Locale("sv")
        }else if(language.equals(LanguageOption.swahili,true)){
            return Locale("sw")
        }else if(language.equals(LanguageOption.tamil,true)){
            return Locale("ta")
        }else if(language.equals(LanguageOption.telugu,true)){
            return Locale("te")
        }else if(language.equals(LanguageOption.thai,true)){
            return Locale("th")
        }else if(language.equals(LanguageOption.tagalog,true)){
            return Locale("tl")
        }else if(language.equals(LanguageOption.turkish,true)){
            return Locale("tr")
        }else if(language.equals(LanguageOption.ukrainian,true)){
            return Locale("uk")
        }else if(language.equals(LanguageOption.urdu,true)){
            return Locale("ur")
        }else if(language.equals(LanguageOption.vietnamese,true)){
            return Locale("vi")
        }else if(language.equals(LanguageOption.chinese,true)){
            // For Chinese the country picks simplified or traditional. Any other country drops
            // through to the English fallback.
            if(country.equals(LanguageOption.countryCN,true)){
                return Locale.SIMPLIFIED_CHINESE
            }else if(country.equals(LanguageOption.countryTW,true)){
                return Locale.TRADITIONAL_CHINESE
            }
        }
        return Locale.ENGLISH
    }

    /**
     * Changes the existing Resources in place, so strings read through this context switch without
     * creating a new context.
     */
    private fun updateResourcesLocale(context: Context){
        val locale=getLocale(context)
        val res=context.resources
        val configuration=res.configuration
        // Configuration.setLocale exists only from API 17; older versions set the public locale
        // field.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
        }else{
            configuration.locale=locale
        }
        res.updateConfiguration(configuration,res.displayMetrics)
    }

    /**
     * From API 24 this returns a new context with the locale applied. Below that it changes the
     * given context's resources and returns that same context.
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
     * Always updates in place, whatever the API level, so it also affects an already created
     * context.
     */
    fun applyLocale(context: Context){
        updateResourcesLocale(context)
    }

}
