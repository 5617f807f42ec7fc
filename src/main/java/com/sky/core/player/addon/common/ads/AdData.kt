/*
 * Immutable description of one ad within an ad break: its identifier, duration, playback status
 * and position, plus optional stream, click, skip, tag, creative, verification and vendor metadata
 * that extension properties elsewhere read through the extensions list.
 */
package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.metadata.BrightlineData
import com.sky.core.player.addon.common.metadata.ConvivaAdInsights
import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.addon.common.metadata.HuluCCR

/**
 * Only name, identifier, advertiser, duration, status and positionWithinAdBreak must be passed;
 * every other field defaults to null or an empty list, so callers can leave out metadata they
 * lack.
 */
data class AdData(
    val name: String?,
    val identifier: String,
    val advertiser: String?,
    val duration: Long,
    val system: String? = null,
    val streamUrl: String? = null,
    val status: AdStatus,
    val positionWithinAdBreak: AdPosition?,
    val streamFormat: String? = null,
    val clickUrl: String? = null,
    val skipOffset: Long? = null,
    val adTagUrl: String? = null,
    val creativeId: String? = null,
    val creativeAdId: String? = null,
    val adVerificationData: List<AdVerificationData> = emptyList(),
    val convivaAdInsights: ConvivaAdInsights? = null,
    val huluCCR: HuluCCR? = null,
    val extensions: List<Extension> = emptyList(),
    val brightlineData: BrightlineData? = null,
)
