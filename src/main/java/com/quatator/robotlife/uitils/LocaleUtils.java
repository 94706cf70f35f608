/*
 * Persists a chosen language and country in a private preferences file and applies a locale to a
 * context's resources. setAppLocale saves and then applies, while setLocaleWhenConfigChange only
 * applies. getUserSetLocale and getUserSetLocaleStr read the saved pair back, and removeLocaleSet
 * blanks it so both read it as unset.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class LocaleUtils {

    public static final String PREFS_NAME = "better_language_info";
    public static final String KEY_LANGUAGE = "key_language";
    public static final String KEY_COUNTRY = "key_country";

    public static void saveLocale(Context ctx, Locale locale) {
        if (locale == null) return;
        try {
            SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_LANGUAGE, locale.getLanguage());
            editor.putString(KEY_COUNTRY, locale.getCountry());
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first locale of the resources' configuration; LocaleList needs API 24 or later.
     */
    public static Locale getAppLocale(Context ctx) {
        Configuration configuration = ctx.getResources().getConfiguration();
        LocaleList locales = configuration.getLocales();
        return locales.get(0);
    }

    /**
     * Returns the first entry of the default locale list rather than the app's resources.
     */
    public static Locale getSystemLocale() {
        LocaleList locales = LocaleList.getDefault();
        return locales.get(0);
    }

    /**
     * Returns null when no language is saved. A saved language without a country gives a locale
     * with an empty country.
     */
    public static Locale getUserSetLocale(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String language = sp.getString(KEY_LANGUAGE, "");
        String country = sp.getString(KEY_COUNTRY, "");
        if (!TextUtils.isEmpty(language)) {
            return new Locale(language, country);
        }
        return null;
    }

    /**
     * Needs both parts; for example, "en" and "US" give "en_US". Otherwise it returns an empty
     * string.
     */
    public static String getUserSetLocaleStr(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String language = sp.getString(KEY_LANGUAGE, "");
        String country = sp.getString(KEY_COUNTRY, "");
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            return String.format("%s_%s", language, country);
        }
        return "";
    }

    /**
     * Writes empty strings instead of removing the keys, and both getters treat empty as unset.
     */
    public static void removeLocaleSet(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_LANGUAGE, "");
        editor.putString(KEY_COUNTRY, "");
        editor.apply();
    }

    /**
     * The choice is saved before the resources are updated, so getUserSetLocale returns it
     * afterwards.
     */
    public static void setAppLocale(Context ctx, Locale locale) {
        if (locale == null) return;

        saveLocale(ctx, locale);
        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        ctx.getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * Applies the locale to the resources without changing the stored choice.
     */
    public static void setLocaleWhenConfigChange(Context ctx, Locale locale) {
        if (locale == null) return;

        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        ctx.getResources().updateConfiguration(configuration, metrics);
    }


}
