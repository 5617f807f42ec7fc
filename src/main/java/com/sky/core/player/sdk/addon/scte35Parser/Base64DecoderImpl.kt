/*
 * Creates a new Base64Codec on each call and returns its decodeBase64 result.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.internal.util.Base64Codec

class Base64DecoderImpl : Base64Decoder {
    override fun decode(input: String): String {
        val base64Codec = Base64Codec()
        return base64Codec.decodeBase64(input)
    }
}
