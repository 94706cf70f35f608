package com.quatator.library.utils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The languages whose texts ship inside the app, each with its canonical protocol tag. Other
 * languages are fetched from the server.
 */
public final class BuiltinLanguageCatalog {

    public static final String FALLBACK_TAG = "en-US";

    /**
     * Base language to canonical tag.
     */
    public static final Map<String, String> CANONICAL_TAGS = new LinkedHashMap<>();

    static {
        CANONICAL_TAGS.put("zh", "zh-CN");
        CANONICAL_TAGS.put("en", "en-US");
        CANONICAL_TAGS.put("de", "de-DE");
        CANONICAL_TAGS.put("es", "es-ES");
        CANONICAL_TAGS.put("fr", "fr-FR");
        CANONICAL_TAGS.put("it", "it-IT");
        CANONICAL_TAGS.put("ja", "ja-JP");
        CANONICAL_TAGS.put("pt", "pt-PT");
    }

    private BuiltinLanguageCatalog() {
    }

    public static String normalize(String tag) {
        return tag == null ? "" : tag.trim().replace('_', '-');
    }

    /**
     * True when the tag's base language ships with the app, e.g. "de" and "de-AT".
     */
    public static boolean isBuiltinLanguage(String languageCode) {
        String normalized = normalize(languageCode);
        if (normalized.isEmpty()) {
            return false;
        }
        String base = normalized.split("-")[0].toLowerCase(Locale.ROOT);
        return CANONICAL_TAGS.containsKey(base);
    }

    /**
     * The built-in canonical tag for a bare language ("zh" gives "zh-CN") or for a canonical tag
     * in any case ("ZH-cn" gives "zh-CN"); null for anything else, such as "zh-TW".
     */
    public static String resolveBuiltinCanonicalTag(String tag) {
        String normalized = normalize(tag);
        if (normalized.isEmpty()) {
            return null;
        }
        String canonical = CANONICAL_TAGS.get(normalized.split("-")[0].toLowerCase(Locale.ROOT));
        if (canonical == null) {
            return null;
        }
        if (!normalized.contains("-") || canonical.equalsIgnoreCase(normalized)) {
            return canonical;
        }
        return null;
    }

    /**
     * The device language's built-in tag, or en-US when the device language isn't built in.
     */
    public static String getLocalDefaultLanguage() {
        String canonical = CANONICAL_TAGS.get(Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT));
        return canonical != null ? canonical : FALLBACK_TAG;
    }
}
