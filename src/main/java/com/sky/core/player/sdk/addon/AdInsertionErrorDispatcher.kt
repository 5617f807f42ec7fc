package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

/**
 * Follows one advertising addon's ad insertion (breaks received, break and advert starts, parsing
 * failures) for the session, until the session releases it.
 */
interface AdInsertionErrorDispatcher {
    fun onAdDataReceived(adBreaks: List<AdBreakData>)
    fun onAdBreakStarted(adBreak: AdBreakData)
    fun onAdvertStarted(adData: AdData, adBreak: AdBreakData)
    fun onParsingError(exception: Exception, description: String)
    fun onSessionRelease()
}
