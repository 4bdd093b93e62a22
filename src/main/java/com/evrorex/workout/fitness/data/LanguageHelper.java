/*
 * Switches the app's locale to a given language code. The code is first saved under its own key in
 * the default preferences. On API 24 and later it is then applied through a LocaleList and a new
 * configuration context; on older versions the existing Resources configuration is updated
 * instead. Callers should use the returned Context to get localized resources.
 */
package com.evrorex.workout.fitness.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageHelper {

    @SuppressWarnings("deprecation")
    public static Context setLanguage(Context context, String languageCode) {
        // The choice is persisted before the locale is applied, under a key separate from
        // ST_LANGUAGE, which AppPreferences.getLanguage reads.
        saveLanguagePref(context, languageCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleApi24(context, languageCode);
        } else {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    private static void saveLanguagePref(Context context, String languageCode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Language.Helper.Selected.Language", languageCode);
        // apply() queues the write asynchronously instead of blocking the way commit() does.
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context applyLocaleApi24(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        android.content.res.Configuration configuration = context.getResources().getConfiguration();
        LocaleList localeList = new LocaleList(locale);
        // Also replaces the process-wide default locale list, not only this configuration.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context applyLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Changes the existing Resources in place, so the same context comes back already
        // localized.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
