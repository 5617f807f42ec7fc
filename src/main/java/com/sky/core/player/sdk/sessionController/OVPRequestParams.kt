package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.JourneyContext

/**
 * What a session's playout request carries besides the item (written from its callers): the PIN
 * attempts so far, the journey context and the CDN to avoid (the one a retried session failed on).
 */
data class OVPRequestParams(
    val pinAttempts: Int,
    val journeyContext: JourneyContext?,
    val penalizedCdnName: String?,
)
