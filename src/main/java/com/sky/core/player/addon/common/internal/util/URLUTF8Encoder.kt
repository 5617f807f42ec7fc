/*
 * Escapes strings byte by byte over their UTF-8 form and joins maps into "&"-separated query
 * strings. encodeQueryParams encodes both the key and the value around "=". mapToEncodeString uses
 * it for each entry, except keys listed as pre-encoded.
 */
package com.sky.core.player.addon.common.internal.util

import com.sky.core.player.addon.common.internal.util.extensions.percentEncode

/**
 * Percent-encodes the UTF-8 bytes of values, leaving letters, digits and
 * "-", ".", "_", "~" as they are.
 */
internal class URLUTF8Encoder : URLEncoder {
    /**
     * Checks compare bytes; the bytes of UTF-8 multi-byte characters are negative, so they never
     * match these ASCII sets.
     */
    private val urlAlphabet = ('a'..'z').plus('A'..'Z').plus('0'..'9').map { it.code.toByte() }
    private val oauthSymbols = listOf('-', '.', '_', '~').map { it.code.toByte() }
    override fun encodeQueryParams(value: Pair<String, String>): String {
        return encodeString(value.first) + "=" + encodeString(value.second)
    }

    override fun encodeString(value: String): String {
        val utf8Value = value.encodeToByteArray()
        val resultBuilder = StringBuilder()
        for (eachByte in utf8Value) {
            when {
                // Spaces become "%20" rather than "+"
                eachByte == ' '.code.toByte() -> resultBuilder.append("%20")
                // Unreserved characters are kept as they are
                eachByte in urlAlphabet -> resultBuilder.append(eachByte.toInt().toChar())
                eachByte in oauthSymbols -> resultBuilder.append(eachByte.toInt().toChar())
                else -> {
                    // Each remaining byte goes to percentEncode on its own, so a two-byte
                    // character produces two escapes.
                    resultBuilder.append(eachByte.percentEncode())
                }
            }
        }
        return resultBuilder.toString()
    }

    override fun mapToEncodeString(map: Map<String, String>, preEncodedKeys: Array<String>): String {
        // Map iteration order is kept, and pre-encoded keys emit both key and value raw; otherwise
        // {"a b":"c"} gives "a%20b=c".
        return map.toList().joinToString(
            separator = "&",
            transform = {
                if (preEncodedKeys.contains(it.first)) "${it.first}=${it.second}" else encodeQueryParams(
                    it
                )
            }
        )
    }
}
