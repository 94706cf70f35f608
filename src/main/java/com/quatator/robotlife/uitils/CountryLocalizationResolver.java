/*
 * Picks localized text from a country or language list entry for display and for index grouping.
 * Both resolvers first reduce the language code with LanguageUtils.getBaseLanguage. They then try
 * a language-specific field, fall back to English and finally to a fixed default. A null bean
 * gives "". shouldShowIndexBar hides the index bar for Japanese and Korean.
 */
package com.quatator.robotlife.uitils;

import com.quatator.library.utils.LanguageUtils;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;

/**
 * 根据语言选择国家/语言列表对应的显示字段与索引字段。
 */
public final class CountryLocalizationResolver {

    /**
     * Fallback order: a fixed field for twelve languages, then getExtraLocalizedField("name_" +
     * lang), then name_en, then the ISO two-letter code, then "". Example: base language "sv" hits
     * default, tries "name_sv", and otherwise uses name_en.
     */
    public static String resolveDisplayName(CountryOrLanguageListBean.DataEntity bean, String languageCode) {
        if (bean == null) {
            return "";
        }
        String lang = LanguageUtils.getBaseLanguage(languageCode);
        String value;
        switch (lang) {
            case "zh":
                value = bean.getName_zh();
                break;
            case "it":
                value = bean.getName_it();
                break;
            case "de":
                value = bean.getName_de();
                break;
            case "es":
                value = bean.getName_es();
                break;
            case "fr":
                value = bean.getName_fr();
                break;
            case "pt":
                value = bean.getName_pt();
                break;
            case "pl":
                value = bean.name_pl;
                break;
            case "ja":
                value = bean.getName_ja();
                break;
            case "ko":
                value = bean.getName_ko();
                break;
            case "ru":
                value = bean.name_ru;
                break;
            case "vi":
                value = bean.name_vi;
                break;
            case "th":
                value = bean.name_th;
                break;
            default:
                value = null;
                break;
        }
        // An empty string counts as missing, so a blank translation falls through to the next
        // source.
        if (!isNullOrEmpty(value)) {
            return value;
        }
        if (!lang.isEmpty()) {
            // Also reached for the switched languages when their field is empty; "zh" with an
            // empty name_zh tries the extra field "name_zh".
            value = bean.getExtraLocalizedField("name_" + lang);
            if (!isNullOrEmpty(value)) {
                return value;
            }
        }
        if (!isNullOrEmpty(bean.getName_en())) {
            return bean.getName_en();
        }
        if (!isNullOrEmpty(bean.getIso_2code())) {
            return bean.getIso_2code();
        }
        return "";
    }

    /**
     * 根据当前语言取用于索引分组的首字母。
     */
    public static String resolveIndexKey(CountryOrLanguageListBean.DataEntity bean, String languageCode) {
        // Only six languages have their own abbreviation. Every other language, including ja and
        // ko, goes straight to abbr_en, and there is no ISO-code fallback.
        if (bean == null) {
            return "";
        }
        String lang = LanguageUtils.getBaseLanguage(languageCode);
        String key;
        switch (lang) {
            case "zh":
                key = bean.getAbbr_zh();
                break;
            case "it":
                key = bean.getAbbr_it();
                break;
            case "de":
                key = bean.getAbbr_de();
                break;
            case "es":
                key = bean.getAbbr_es();
                break;
            case "fr":
                key = bean.getAbbr_fr();
                break;
            case "pt":
                key = bean.getAbbr_pt();
                break;
            default:
                key = null;
                break;
        }
        if (!isNullOrEmpty(key)) {
            return key;
        }
        if (!isNullOrEmpty(bean.getAbbr_en())) {
            return bean.getAbbr_en();
        }
        return "";
    }

    /**
     * 日文、韩文不显示索引栏。
     */
    public static boolean shouldShowIndexBar(String languageCode) {
        String lang = LanguageUtils.getBaseLanguage(languageCode);
        // Any other base language, including an empty one, shows the bar.
        return !"ja".equals(lang) && !"ko".equals(lang);
    }

    /**
     * Shared by both resolvers so that null and "" are treated alike.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

}
