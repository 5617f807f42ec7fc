package com.sky.sps.utils

import java.security.MessageDigest

// Digests used in request signing.
class SecurityUtils {
    // The MD5 digest of the text (UTF-8), as lowercase hex; null counts as empty.
    fun createMD5Digest(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
