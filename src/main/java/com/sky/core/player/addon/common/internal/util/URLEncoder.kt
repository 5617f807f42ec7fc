package com.sky.core.player.addon.common.internal.util

/**
 * Encodes values and key-value pairs for use in URLs and query strings.
 */
internal interface URLEncoder {
    /**
     * Default bodies return an empty string; only encodeQueryParams must be implemented.
     */
    fun encodeString(value: String): String {
        return ""
    }
    fun mapToEncodeString(
        map: Map<String, String>,
        preEncodedKeys: Array<String> = arrayOf()
    ): String {
        return ""
    }
    fun encodeQueryParams(value: Pair<String, String>): String
}
