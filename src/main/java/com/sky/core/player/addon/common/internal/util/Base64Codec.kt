/*
 * Converts strings to and from URL-safe Base64 with no line wrapping.
 */
package com.sky.core.player.addon.common.internal.util

import android.util.Base64
import java.nio.charset.Charset

internal class Base64Codec {

    fun decodeBase64(value: String): String {
        // Decoded bytes are mapped one to one onto characters through ISO-8859-1.
        return Base64.decode(value, DefaultFlags).toString(charset)
    }

    fun encodeBase64(value: String): String {
        // Kotlin's toByteArray encodes the input as UTF-8 before Base64 encoding.
        return Base64.encodeToString(value.toByteArray(), DefaultFlags)
    }

    companion object {
        @JvmStatic
        private val DefaultFlags: Int = Base64.NO_WRAP or Base64.URL_SAFE
        @JvmStatic
        private val charset = charset("ISO-8859-1")
    }
}
