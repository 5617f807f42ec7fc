/*
 * Decodes Base64 text to a string; BitField.valueOfBase64 takes one as a parameter and reads the
 * low byte of each character.
 */
package com.sky.core.player.sdk.addon.scte35Parser

interface Base64Decoder {
    fun decode(input: String): String
}
