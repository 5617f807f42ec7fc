package com.sky.core.player.sdk.addon.adobe

/**
 * Puts value in [MutableMap] ensuring that null or empty values are replaced with 'N/A'.
 * @param[key] Key to use for entry.
 * @param[value] The value to add to map under [key]. Null and empty values are replaced with 'N/A'.
 * @return the value previously stored under [key], or null if there was none.
 */
internal fun MutableMap<String, String>.putAndDefaultToNA(key: String, value: String?): String? =
    this.put(key, value?.ifEmpty { null } ?: AdobeMediaConstants.NotAvailable.value)
