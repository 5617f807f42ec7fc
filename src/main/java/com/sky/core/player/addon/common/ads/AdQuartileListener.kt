/*
 * Lets an implementer be told of a reached Quartile, with the ad and break data.
 */
package com.sky.core.player.addon.common.ads

interface AdQuartileListener {
    fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData)
}
