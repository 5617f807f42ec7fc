package com.sky.core.player.sdk.addon.scte35Parser

/**
 * @property ptsTime raw PTS Adjusted time
 * @property timeSpecifiedFlag raw time set
 */
class SpliceTime {
    internal var timeSpecifiedFlag: Boolean = false

    /**
     * Raw time, returned without checking the flag.
     */
    internal var ptsTime: MpegTime? = null

    /**
     * PTS specified time.  This is the time that the event is
     * expected to begin.
     *
     * @return the time indicated
     * @throws IllegalStateException if the time is not specified
     */
    fun getPtsTime(): MpegTime? {
        // A clear flag throws instead of returning null. A null result means the flag was set but
        // no time was stored.
        if (timeSpecifiedFlag.not()) throw IllegalStateException("Time was not specified.")
        return ptsTime
    }

    override fun toString(): String = "SpliceTime{timeSpecifiedFlag=$timeSpecifiedFlag, ptsTime=${ptsTime ?: "not set"}}"
}
