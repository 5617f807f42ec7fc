/*
 * Bundles the live preroll ad breaks with an optional ad marked as errored.
 */
package com.comcast.helio.ads.livepreroll

import com.comcast.helio.ads.AdBreak

data class HelioLivePrerollSetUpData(
    val helioAdBreaks: List<AdBreak>,
    val helioErroredAdData: HelioErroredAdData? = null
)
