/*
 * Resolves and compares language tags, choosing between the language stored in SharedPrefs and the
 * system's. Tags are trimmed and have '_' turned into '-' before Locale.forLanguageTag parses
 * them, so "zh_TW" and "zh-TW" both reduce to "zh".
 */
package com.quatator.library.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LanguageUtils {
    /**
     * 获取系统默认 Locale。
     */
    public static Locale getSystemLocale() {
        // Resources.getSystem() reflects the device setting, not a per-app override; the first
        // list entry is the top preference, with the deprecated locale field and then the JVM
        // default as fallbacks.
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (!configuration.getLocales().isEmpty()) {
            return configuration.getLocales().get(0);
        }
        Locale locale = configuration.locale;
        return locale != null ? locale : Locale.getDefault();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 获取语言标签的 base language，例如 zh-TW -> zh。
     */
    public static String getBaseLanguage(String lang) {
        if (isNullOrEmpty(lang)) {
            return "";
        }
        String normalized = lang.trim().replace('_', '-');
        if (isNullOrEmpty(normalized)) {
            return "";
        }
        // A tag that parses to no language, such as "123", yields an empty language and so "".
        String language = Locale.forLanguageTag(normalized).getLanguage();
        return isNullOrEmpty(language) ? "" : language.toLowerCase(Locale.ROOT);
    }

    /**
     * 获取协议请求中应该携带的语言，优先缓存语言，其次系统语言。
     */
    public static String getCurrentProtocolLanguage() {
        String current = SharedPrefs.getInstance().getCurrentLanguage();
        // A stored value is returned as stored, without normalization.
        return isNullOrEmpty(current) ? getSystemLanguageTag() : current;
    }

    /**
     * 获取语言标签本地化名称，例如 fr-BE -> français 。
     */
    public static String getNativeDisplayName(String lang) {
        if (isNullOrEmpty(lang)) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(lang);
        if (!isNullOrEmpty(locale.getLanguage())) {
            String name = locale.getDisplayLanguage(locale);
            if (!isNullOrEmpty(name)) {
                return name;
            }
        }
        // Tags with no language part, or whose name cannot be resolved, come back unchanged.
        return lang;
    }

    /**
     * 获取当前系统语言 tag，如 en-US。
     */
    public static String getSystemLanguageTag() {
        return getSystemLocale().toLanguageTag();
    }

    /**
     * 是否为同一语言。
     */
    public static boolean isSameLanguage(String left, String right) {
        String leftBase = getBaseLanguage(left);
        // An empty or unparsable left side equals nothing, not even another empty value; "en-US"
        // and "en_GB" match.
        return !isNullOrEmpty(leftBase) && leftBase.equals(getBaseLanguage(right));
    }
}
