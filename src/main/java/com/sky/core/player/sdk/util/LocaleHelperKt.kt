@file:JvmName("LocaleHelperKt")

package com.sky.core.player.sdk.util

import java.util.Locale
import java.util.MissingResourceException

/**
 * Compares this language code to another, checking against various formats to determine
 * if they represent the same language, regardless of case.
 *
 * This function checks for several variations including:
 * - Language-country code (e.g., "en-US"),
 * - ISO 3-language-country code (e.g., "eng-US"),
 * - Just the language code (e.g., "en"),
 * - Just the ISO 3-language code (e.g., "eng").
 *
 * This method helps to determine if two language representations, possibly in different formats,
 * refer to the same language. It is case-insensitive.
 *
 * @param other The language code to compare with.
 * @return `true` if the two language codes represent the same language; `false` otherwise.
 */
fun String.isSameLanguage(other: String): Boolean {
    val locale = Locale.forLanguageTag(this)
    val countryCode = locale.country
    val languageCode = locale.language
    // isO3Language throws MissingResourceException when no three-letter code exists; in that case
    // the two-letter code stands in.
    val isoCode = try {
        locale.isO3Language
    } catch (e: MissingResourceException) {
        locale.language
    }
    // Only this value is parsed; other is compared as written. For example, "en-GB" matches
    // "eng-GB" through the ISO code. A tag without a country produces "en-", which matches only a
    // literal "en-".
    return equals(other, true) ||
        "$languageCode-$countryCode".equals(other, true) ||
        "$isoCode-$countryCode".equals(other, true) ||
        languageCode.equals(other, true) ||
        isoCode.equals(other, true)
}
