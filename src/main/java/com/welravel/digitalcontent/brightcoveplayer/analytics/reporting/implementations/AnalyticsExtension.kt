package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.implementations

internal fun String.extractAnalyticsMessage() :String {
    // Strings longer than 100 characters are cut down to their first 99 characters.
    val is99OrFewerCharacters = length > 100
    return if (is99OrFewerCharacters) {
        substring(0,99)
    } else {
        this
    }
}

/**
 * An empty string becomes "UNKNOWN". Any other string, even blank, is returned unchanged.
 */
internal fun String.getStringOrUnknown(): String {
    return if(this.isEmpty()) "UNKNOWN" else this
}
