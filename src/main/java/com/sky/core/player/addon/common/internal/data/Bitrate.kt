/*
 * Converts bitrates between kbps and bps using a factor of 1000, with Int arithmetic throughout.
 */
package com.sky.core.player.addon.common.internal.data

internal class Bitrate {
    companion object {
        private const val kbpsFactor = 1000

        fun kbpsToBps(bitrate: Int): Int {
            return bitrate * kbpsFactor
        }

        fun kbpsToBps(bitrate: Long): Int {
            return kbpsToBps(bitrate.toInt())
        }

        /**
         * Integer division truncates, so 1999 becomes 1.
         */
        fun bpsToKbps(bitrate: Int): Int {
            return bitrate / kbpsFactor
        }
    }
}
