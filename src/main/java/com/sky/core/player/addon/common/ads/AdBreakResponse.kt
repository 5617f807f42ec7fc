/*
 * Pairs playout response data with its ad breaks and non-linear ads.
 */
package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

data class AdBreakResponse(
    val playoutResponseData: CommonPlayoutResponseData,
    val adBreakDataHolder: AdBreakDataHolder
)
