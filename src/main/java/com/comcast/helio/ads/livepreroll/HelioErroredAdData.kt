package com.comcast.helio.ads.livepreroll

/**
 * Identifies an ad of the live preroll that was marked as errored.
 *
 * @param adBreakId Id of the errored ad break.
 * @param adId Id of the errored ad.
 */
data class HelioErroredAdData(val adBreakId: String, val adId: String)
