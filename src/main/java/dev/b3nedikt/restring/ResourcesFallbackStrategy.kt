package dev.b3nedikt.restring

import java.util.Locale

/**
 * Chooses the locale to try next when a string resource has no entry for the given locale; null
 * ends the fallback.
 */
interface ResourcesFallbackStrategy {
    fun getFallbackStringLocale(locale: Locale, stringKey: String): Locale?

    fun getFallbackStringArrayLocale(locale: Locale, stringKey: String): Locale?

    fun getFallbackQuantityStringLocale(locale: Locale, stringKey: String): Locale?
}
