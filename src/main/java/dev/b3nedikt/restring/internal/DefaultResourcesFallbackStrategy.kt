/*
 * Falls back from a language-plus-country locale to the bare language, the same way for strings,
 * string arrays and quantity strings, whatever the key.
 */
package dev.b3nedikt.restring.internal

import dev.b3nedikt.restring.ResourcesFallbackStrategy
import java.util.Locale

internal object DefaultResourcesFallbackStrategy : ResourcesFallbackStrategy {
    /**
     * E.g. de_AT yields de, while de alone yields null, meaning no fallback.
     */
    fun getLanguageFallbackLocale(locale: Locale) = if (locale.country.isNotEmpty()) {
        Locale(locale.language)
    } else {
        null
    }

    override fun getFallbackStringLocale(locale: Locale, stringKey: String) =
        getLanguageFallbackLocale(locale)

    override fun getFallbackStringArrayLocale(locale: Locale, stringKey: String) =
        getLanguageFallbackLocale(locale)

    override fun getFallbackQuantityStringLocale(locale: Locale, stringKey: String) =
        getLanguageFallbackLocale(locale)
}
