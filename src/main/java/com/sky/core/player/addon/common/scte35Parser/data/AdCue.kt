/*
 * Immutable record of one parsed ad cue, holding its timing, id, raw cue text, validity flag and
 * message type, plus optional segmentation, splice and advert details.
 */
package com.sky.core.player.addon.common.scte35Parser.data

data class AdCue(
    val placementPosition: Long,
    val duration: Long,
    val hasElapsedProgress: Boolean,
    val id: Long,
    val cue: String,
    val segmentationType: Byte?,
    val assetId: String?,
    val adBreakNumber: Int?,
    val isValid: Boolean,
    val messageType: MessageType,
    val spliceTimeAndAdjustment: Pair<Long, Long>?,
    val scte35AdvertData: SCTE35AdvertData?
)
