package com.sky.core.player.addon.common.internal.util.extensions

/**
 * Masks the sign-extended Int to its low 8 bits, so byte -1 gives "%FF" and byte 10 gives "%0A".
 */
private const val BIT_SHIFT = 255
private const val HEX_RADIX = 16
private const val PADDING = 2

/**
 * Converts a single byte into a percent-encoded string, in which the percent sign (%) is followed by two hexadecimal digits.
 */
internal fun Byte.percentEncode(): String =
    "%" + (toInt() and BIT_SHIFT).toString(HEX_RADIX).uppercase().padStart(PADDING, '0')
