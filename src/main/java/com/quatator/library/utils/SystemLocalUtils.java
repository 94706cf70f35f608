/*
 * Turns language tags such as "fr" or "zh-CN" into a Locale, then either builds a configuration
 * context for that locale or writes it into the shared Resources and the JVM default. The isXxx
 * checks compare a given tag with one language and, when the tag is empty, fall back to the
 * language of the first entry in the default LocaleList, read through getCurLocal. The isCurXxx
 * methods and isCurrentLanguage feed those checks the tag stored in SharedPrefs, so an empty
 * stored value means the device language is followed. initAppLanguage is the entry point that
 * applies the stored tag.
 */
package com.quatator.library.utils;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.Locale;

public class SystemLocalUtils {
    /**
     * Splitting on "-" gives two parts for "zh-CN", so the result is Locale("zh","CN"). Any other
     * count, such as one part for "fr" or three for "zh-Hans-CN", passes the whole string to the
     * one-argument Locale constructor. The caller must use the returned context, because only that
     * context carries the new configuration.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Context createLocaleContext(Context context, String localeName) {
        Resources resources = context.getResources();
        String[] lang = localeName.split("-");
        Locale locale;
        if (lang.length == 2) {
            locale = new Locale(lang[0], lang[1]);
        } else {
            locale = new Locale(localeName);
        }
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        LocaleList list = new LocaleList(locale);
        // This replaces the process-wide default list that getCurLocal reads, so later checks that
        // fall back to the device language see this locale rather than the system one.
        LocaleList.setDefault(list);
        config.setLocales(list);
        return context.createConfigurationContext(config);
    }

    public static boolean isDeviceChinese(Context context) {
        // Only the primary locale's language code is checked, so "zh-CN" and "zh-TW" devices both
        // return true.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        LogUtil.e("LanguageUtil", "language = " + language);
        return TextUtils.equals("zh", language);
    }

    /**
     * Unlike createLocaleContext, this updates the existing Resources in place and sets
     * Locale.setDefault, so it affects every component that shares these Resources instead of
     * returning a new context.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setLocale(Context context, String localeName) {
        Resources resources = context.getResources();
        String[] lang = localeName.split("-");
        Locale locale;
        if (lang.length == 2) {
            locale = new Locale(lang[0], lang[1]);
        } else {
            locale = new Locale(localeName);
        }
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }




    /**
     * The parameter named Locale hides java.util.Locale inside this method. The tag is passed on
     * unchanged.
     */
    public static String getCurLanguageDesc(String Locale) {
        return LanguageUtils.getNativeDisplayName(Locale);
    }


    /**
     * Index 0 holds the country and index 1 the language, the reverse of tag order. A Korean
     * device in Korea gives {"KR","ko"}.
     */
    public static String[] getCurLocal() {
        LocaleList locales = LocaleList.getDefault();
        Locale locale = locales.get(0);
        String country = locale.getCountry();//KR
        String language = locale.getLanguage();//ko
        return new String[]{country, language};
    }

    public static Context initAppLanguage(Context context) {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        // The stored tag is compared with the bare device language, so a country-qualified tag
        // like "zh-CN" never equals "zh" and always goes through createLocaleContext. An empty or
        // null preference returns the original context untouched.
        if (!TextUtils.isEmpty(lang) && !lang.equals(SystemLocalUtils.getCurLocal()[1])) {
            return SystemLocalUtils.createLocaleContext(context, lang);
        }
        return context;
    }


    /**
     * 中文  简体   中国
     */
    public static boolean isChian(String language) {
        // With no tag the device language must equal "zh". Otherwise an exact match or any tag
        // containing "zh" counts, for example "zh-TW".
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.CHINA.getLanguage().equals(lang);
        } else {
            return Locale.CHINA.getLanguage().equals(language) || language.contains("zh");
        }
    }

    /**
     * 德语
     */
    public static boolean isDeutsch(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.GERMANY.getLanguage().equals(lang);
        } else {
            return Locale.GERMANY.getLanguage().equals(language) || language.contains("de");
        }
    }


    /**
     * 英语
     */
    public static boolean isEnglish(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.ENGLISH.getLanguage().equals(lang);
        } else {
            return Locale.ENGLISH.getLanguage().equals(language) || language.contains("en");
        }
    }


    /**
     * 西班牙语
     */
    public static boolean isEspañol(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            // java.util.Locale has no constant for Spain or Portugal, so the Spanish and
            // Portuguese checks use literal codes and only test containment in the non-empty
            // branch.
            return "es".equals(lang);
        } else {
            return language.contains("es");
        }
    }


    /**
     * 法语
     */
    public static boolean isFr(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.FRANCE.getLanguage().equals(lang);
        } else {
            return Locale.FRANCE.getLanguage().equals(language) || language.contains("fr");
        }
    }


    /**
     * 意大利语
     */
    public static boolean isIt(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.ITALY.getLanguage().equals(lang);
        } else {
            return Locale.ITALY.getLanguage().equals(language) || language.contains("it");
        }

    }


    /**
     * 日语
     */
    public static boolean isJapan(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.JAPAN.getLanguage().equals(lang);
        } else {
            return Locale.JAPAN.getLanguage().equals(language) || language.contains("ja");
        }

    }


    /**
     * 韩国语
     */
    public static boolean isKorea(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return Locale.KOREA.getLanguage().equals(lang);
        } else {
            return Locale.KOREA.getLanguage().equals(language) || language.contains("ko");
        }

    }


    /**
     * 葡萄牙语
     */
    public static boolean isPortuguês(String language) {
        if (TextUtils.isEmpty(language)) {
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String lang = localArray[1];
            return "pt".equals(lang);
        } else {
            return language.contains("pt");
        }
    }


    /**
     * Each isCur method reads the stored tag and hands it to the matching check. An empty
     * preference drops through to the device language inside that check.
     */
    public static boolean isCurEnglish() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isEnglish(lang);
    }

    public static boolean isCurChian() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isChian(lang);
    }

    public static boolean isCurIt() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isIt(lang);
    }

    public static boolean isCurFr() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isFr(lang);
    }

    public static boolean isCurEspañol() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isEspañol(lang);
    }

    public static boolean isCurDeutsch() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isDeutsch(lang);
    }

    public static boolean isCurPortuguês() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isPortuguês(lang);
    }

    public static boolean isCurJapan() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isJapan(lang);
    }

    public static boolean isCurKorea() {
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        return SystemLocalUtils.isKorea(lang);
    }

    /**
     * When no tag is stored, only the language field is compared with the device language and the
     * country is ignored. Otherwise isSameLanguage decides, so Thai matches a stored "th" or
     * "th-TH".
     */
    public static boolean isCurrentLanguage(LanguageInfo languageInfo){
        String lang = SharedPrefs.getInstance().getCurrentLanguage();
        if(TextUtils.isEmpty(lang)){
            String[] localArray = getCurLocal();
            String country = localArray[0];
            String language = localArray[1];
            return languageInfo.language.equals(language);
        }
        return languageInfo.isSameLanguage(lang);
    }

    /**
     * These languages have no isXxx helper and are checked through isCurrentLanguage.
     */
    public static final LanguageInfo Thai = new LanguageInfo("th", "TH");
    public static final LanguageInfo Vietnamese = new LanguageInfo("vi", "VN");
    public static final LanguageInfo Russian = new LanguageInfo("ru", "RU");
    public static final LanguageInfo Polish = new LanguageInfo("pl", "PL");

    public static class LanguageInfo {
        public String language;
        public String country;

        public LanguageInfo(String language, String country) {
            this.language = language;
            this.country = country;
        }

        /**
         * For Vietnamese this gives "vi-VN", the two-part form that createLocaleContext and
         * setLocale split back into language and country.
         */
        public String getFullName() {
            return language + "-" + country;
        }

        public boolean isSameLanguage(String lang){
            // This matches an exact language code or one followed by a hyphen, so "ru" matches
            // "ru" and "ru-RU". It calls lang.equals, so lang must not be null. isCurrentLanguage
            // only reaches this after its emptiness check.
            return lang.equals(language) || lang.contains(language+"-");
        }

    }


    /**
     * Changes the system-wide locale through the hidden ActivityManagerNative API via reflection.
     */
    public void updateLanguage(Locale locale) {
        try {
            Class clazz = Class.forName("android.app.IActivityManager");
            Class activityManagerNative = Class.forName("android.app.ActivityManagerNative");
            // The static getDefault is invoked to get the activity manager object that the later
            // getConfiguration and updateConfiguration calls run against.
            Object am = activityManagerNative.getDeclaredMethod("getDefault").invoke(activityManagerNative);
            Configuration config = (Configuration) clazz.getDeclaredMethod("getConfiguration").invoke(am);
            config.locale = locale;
            // The public userSetLocale field is set through reflection on the fetched
            // configuration before it is passed back to updateConfiguration.
            Class.forName("android.content.res.Configuration").getField("userSetLocale")
                    .set(config, Boolean.TRUE);
            clazz.getDeclaredMethod("updateConfiguration", Configuration.class).invoke(am, config);
            // After the configuration is pushed, the backup manager is told that data for the
            // settings provider package changed.
            BackupManager.dataChanged("com.android.providers.settings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
