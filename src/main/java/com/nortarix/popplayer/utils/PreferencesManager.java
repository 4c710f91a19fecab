/*
 * Wraps one private SharedPreferences file in a process-wide singleton for typed reads and writes,
 * storing lists as JSON string arrays through Gson. init must run before getInstance, which
 * otherwise returns null. The locale choice lives under the language_selected and country_selected
 * keys. notifyLocaleChanged saves it and then calls the registered listeners, while the two locale
 * getters replace the stored default marker with the device locale.
 */
package com.nortarix.popplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortarix.popplayer.base.PlayerApplication;
import com.nortarix.popplayer.language.LanguageList;
import com.nortarix.popplayer.language.LanguageOption;

import java.util.ArrayList;
import java.util.List;

public class PreferencesManager {
    /**
     * volatile so that the double-checked lock in init publishes a fully built instance to other
     * threads.
     */
    private static volatile PreferencesManager instance = null;

    private SharedPreferences preferences;
    private static String PREFS_NAME = "r";
    private PreferencesManager(Context context)
    {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    /**
     * Only the first call creates the instance; later calls, even with another context, do
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager(context);
                }
            }
        }
    }

    public static PreferencesManager getInstance() {
        return instance;
    }

    public boolean getBoolean(String key)
    {
        return preferences.getBoolean(key, false);
    }
    public int getInt(String key)
    {
        return preferences.getInt(key, 0);
    }

    /**
     * Parses the stored JSON string array back into integers, so ["3","7"] gives [3, 7]. A missing
     * or empty value gives null and "[]" gives an empty list, while a non-numeric entry throws
     * NumberFormatException.
     */
    public List<Integer> getIntList(String key)
    {
        String strList = preferences.getString(key, "");
        List<Integer> listIntegerList = new ArrayList<>();
        if (!TextUtils.isEmpty(strList) && strList.length()>0)
        {
            List<String> listStrList = new Gson().fromJson(strList, new TypeToken<List<String>>(){}.getType());
            if (listStrList != null)
            {
                if (listStrList.size() > 0)
                {
                    for (String strNum:listStrList) {
                        listIntegerList.add(Integer.valueOf(strNum));
                    }
                }
            }
            return listIntegerList;
        } else
        {
            return null;
        }

    }

    /**
     * This class has no way to remove a listener, and each is held strongly; one added twice runs
     * twice.
     */
    public void registerLanguageCountryChangeListener(LocaleChangeListener localeChangeListener)
    {
        synchronized (languageListeners) {
            languageListeners.add(localeChangeListener);
        }
    }

    /**
     * Returns the stored language and country, replacing each part still equal to the
     * LanguageOption default with the device's configured locale part. For example, a stored
     * default language on a French device gives "fr".
     */
    public LanguageOption getSelectedLocale(Context context)
    {
        String strLanguage = getString("language_selected", LanguageOption.Companion.getLanguageDefault());
        String strCountry = getString("country_selected", LanguageOption.Companion.getCountryDefault());
        String trueLanguage = strLanguage;
        String trueCountry = strCountry;
        if (strLanguage.equalsIgnoreCase(LanguageOption.Companion.getLanguageDefault()))
        {
            trueLanguage = context.getResources().getConfiguration().locale.getLanguage();
        }
        if (strCountry.equalsIgnoreCase(LanguageOption.Companion.getCountryDefault()))
        {
            trueCountry = context.getResources().getConfiguration().locale.getCountry();
        }
        return new LanguageOption(trueLanguage, trueCountry);
    }

    /**
     * Resolves the locale as getSelectedLocale does, then empties the country when LanguageList
     * does not report the pair, so "en" with an unlisted country becomes ("en", "").
     */
    public LanguageOption getValidLocale(Context context)
    {
        String strLanguage = getString("language_selected", LanguageOption.Companion.getLanguageDefault());
        String strCountry = getString("country_selected", LanguageOption.Companion.getCountryDefault());
        String trueLanguage = strLanguage;
        String trueCountry = strCountry;
        if (strLanguage.equalsIgnoreCase(LanguageOption.Companion.getLanguageDefault()))
        {
            trueLanguage = context.getResources().getConfiguration().locale.getLanguage();
        }
        if (strCountry.equalsIgnoreCase(LanguageOption.Companion.getCountryDefault()))
        {
            trueCountry = context.getResources().getConfiguration().locale.getCountry();
        }
        //if not a valid-locale, empty the trueCountry.
        if (! LanguageList.Companion.getInstance().hasLanguage(trueLanguage,trueCountry))
        {
            trueCountry = "";
        }

        return new LanguageOption(trueLanguage, trueCountry);
    }

    /**
     * Works like getIntList but keeps strings, lower-casing each one, so ["MKV","Ts"] gives
     * ["mkv","ts"]. A missing or empty value gives null.
     */
    public List<String> getLowerCaseList(String key)
    {
        List<String> listStrList = new ArrayList<>();
        String strList = preferences.getString(key, "");

        if (!TextUtils.isEmpty(strList) && strList.length()>0)
        {
            List<String> storedList = new Gson().fromJson(strList, new TypeToken<List<String>>(){}.getType());
            for (String value : storedList) {
                listStrList.add(value.toLowerCase());
            }
            return listStrList;
        } else {
            return null;
        }
    }

    public String getStringOrNull(Context context, String key) {
        if (context == null) {
            return null;
        }
        return preferences.getString(key, null);
    }
    /**
     * Returns null rather than defaultValue while the application context is not yet available.
     */
    public String getString(String key, String defaultValue)
    {
        if (PlayerApplication.getAppContext() == null) {
            return null;
        }
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk asynchronously, so a read right after
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putIntWithContext(Context context, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
    /**
     * Stores each integer as a string so getIntList can read it back; [3, 7] is saved as
     * ["3","7"].
     */
    public void putIntList(String key, List<Integer> value) {
        List<String> stringList = new ArrayList<>();

        for (Integer num : value) {
            stringList.add("" + num);
        }
        preferences.edit().putString(key, new Gson().toJson(stringList)).apply();
    }
    public void putStringList(String key, List<String> value) {
        preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }
    public void putStringWithContext(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        preferences.edit().putString(key, value).apply();
    }
    /**
     * Drops the write silently while the application context is unavailable, matching getString.
     */
    public void putString(String key, String value) {
        if (PlayerApplication.getAppContext() == null) {
            return;
        }
        preferences.edit().putString(key, value).apply();
    }

    private final ArrayList<LocaleChangeListener> languageListeners = new ArrayList<>(2);
    /**
     * Saves both locale parts before notifying, so listeners that read them back through
     * getSelectedLocale see the new values. Listeners run in registration order on the calling
     * thread while the list lock is held.
     */
    public void notifyLocaleChanged(LanguageOption languageOption)
    {
        putString("language_selected",languageOption.getLanguage());
        putString("country_selected", languageOption.getCountry());
        synchronized (languageListeners) {
            for (LocaleChangeListener listener : languageListeners) {
                listener.onLocaleChanged(languageOption);
            }
        }
    }

    public interface LocaleChangeListener {
        void onLocaleChanged(LanguageOption languageOption);
    }
}
