package com.sky.core.player.sdk.sessionController

/**
 * Maximum bitrate to apply to playback.
 *
 * @param maxBitrateBps in bits per second. E.g 400000 is 400 kilobits per second.
 * @param clearBuffer If set to true the buffer will be cleared.
 */
data class MaximumBitrate(val maxBitrateBps: Long?, val clearBuffer: Boolean)
