/*
 * Wraps a tick count on a 90000-per-second clock.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class MpegTime(internal var time: Long) {
    fun seconds(): Long {
        // Integer division drops the fraction, so 180000 and 269999 ticks both give 2 seconds.
        return time / CLOCK_FREQUENCY
    }

    override fun toString(): String {
        return "MpegTime{" +
                "time=" + time +
                '}'
    }

    companion object {
        private const val CLOCK_FREQUENCY = 90000
    }
}
