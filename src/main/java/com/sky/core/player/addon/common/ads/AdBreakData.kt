/*
 * Models an ad break in two variants. Original has one start time, and what it means depends on
 * its stream type. SSAIModified holds both a separate start time and the stitched one it replaced.
 * Shared helpers find where each ad starts by adding up the durations of earlier ads, and makeCopy
 * and makeSSAIModified rebuild a break without changing its variant. List extensions move start
 * times between the stitched and separate timelines by adding up the durations of earlier breaks.
 */
package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.extensions.sumBy

public sealed class AdBreakData {
    abstract val identifier: String?

    abstract val ads: List<AdData>

    /**
     * Used by durationDeficit and, through convertTo, as the amount each break shifts the start
     * times of later breaks.
     */
    abstract val totalDuration: Long

    abstract val positionWithinStream: AdPosition?

    abstract val playerType: AdPlayerType

    abstract val streamType: AdStreamType

    abstract val separateStartTime: Long

    abstract val stitchedStartTime: Long

    abstract val startTime: Long

    abstract val eventSource: AdOrigin

    /**
     * May be null, in which case durationDeficit is 0.
     */
    abstract val cueDuration: Long?

    public val durationDeficit: Long
        get() {
            val cueDuration = cueDuration

            // The deficit is the part of the cue not filled by ads, for example a cue of 30000
            // with ads totalling 25000 gives 5000. A null or shorter cue gives 0.
            return if (cueDuration != null && cueDuration > totalDuration) {
                cueDuration - totalDuration
            } else 0L
        }

    /**
     * Finds the ad by identifier rather than by equality. Returns null if no ad matches or if the
     * matching ad has no positionWithinAdBreak.
     */
    public fun getAdStartTime(ad: AdData): Long? =
        ads
            .firstOrNull { it.identifier == ad.identifier }
            ?.positionWithinAdBreak
            ?.let { getAdStartTime(it.index) }

    /**
     * Adds the durations of ads whose position index is below precedingAdsIndex, wherever they sit
     * in the list, and skips ads with no position. For example, ads at indices 0 and 1 lasting
     * 10000 and 15000 give 25000 for index 2.
     */
    public fun getAdStartTime(precedingAdsIndex: Int): Long =
        ads
            .filter { it.positionWithinAdBreak != null }
            .filter { it.positionWithinAdBreak.let { position -> position !=null && position.index < precedingAdsIndex } }
            .sumBy { it.duration }

    internal fun containsBrightlineAd(): Boolean =
        ads.any { it.brightlineData != null }

    /**
     * Keeps the variant of the break. An SSAIModified copy always keeps its originalStartTime,
     * because it cannot be set here.
     */
    public fun makeCopy(
        identifier: String? = this.identifier,
        ads: List<AdData> = this.ads,
        totalDuration: Long = this.totalDuration,
        positionWithinStream: AdPosition? = this.positionWithinStream,
        playerType: AdPlayerType = this.playerType,
        streamType: AdStreamType = this.streamType,
        startTime: Long = this.startTime,
        eventSource: AdOrigin = this.eventSource,
        cueDuration: Long? = this.cueDuration,
    ): AdBreakData =
        when (this) {
            is Original -> copy(
                identifier = identifier,
                ads = ads,
                totalDuration = totalDuration,
                positionWithinStream = positionWithinStream,
                playerType = playerType,
                streamType = streamType,
                startTime = startTime,
                eventSource = eventSource,
                cueDuration = cueDuration,
            )
            is SSAIModified -> copy(
                identifier = identifier,
                ads = ads,
                totalDuration = totalDuration,
                positionWithinStream = positionWithinStream,
                playerType = playerType,
                streamType = streamType,
                startTime = startTime,
                eventSource = eventSource,
                cueDuration = cueDuration,
                originalStartTime = originalStartTime
            )
        }

    // The given start time replaces the current one, which is kept as the original start time.
    public fun makeSSAIModified(
        startTime: Long
    ): SSAIModified =
        when(this) {
            is Original -> SSAIModified(
                identifier = identifier,
                ads = ads,
                totalDuration = totalDuration,
                positionWithinStream = positionWithinStream,
                playerType = playerType,
                streamType = streamType,
                startTime = startTime,
                eventSource = eventSource,
                cueDuration = cueDuration,
                originalStartTime = this.startTime
                )
            is SSAIModified -> this
        }

    public data class Original(
        override val identifier: String?,
        override val ads: List<AdData>,
        override val totalDuration: Long,
        override val positionWithinStream: AdPosition?,
        override val playerType: AdPlayerType,
        override val streamType: AdStreamType,
        override val startTime: Long,
        override val eventSource: AdOrigin,
        override val cueDuration: Long? = null,
    ) : AdBreakData() {

        /**
         * An Original break belongs to one timeline only, so reading the start time for the other
         * timeline throws IllegalArgumentException.
         */
        override val separateStartTime: Long
            get() = when (streamType) {
                AdStreamType.InStream -> throw IllegalArgumentException("AdBreadData with InStream AdStreamType doesn't have a separate start time. Please check type")
                AdStreamType.Separate -> startTime
            }

        override val stitchedStartTime: Long
            get() = when (streamType) {
                AdStreamType.InStream -> startTime
                AdStreamType.Separate -> throw IllegalArgumentException("AdBreadData with Separate AdStreamType doesn't have a stitched start time. Please convert to stitched ad break")
            }
    }

    public data class SSAIModified(
        override val identifier: String?,
        override val ads: List<AdData>,
        override val totalDuration: Long,
        override val positionWithinStream: AdPosition?,
        override val playerType: AdPlayerType,
        override val streamType: AdStreamType,
        override val startTime: Long,
        override val eventSource: AdOrigin,
        override val cueDuration: Long? = null,
        val originalStartTime: Long,
    ) : AdBreakData() {

        /**
         * After the SSAI change the break carries both times, so neither getter throws.
         */
        override val separateStartTime: Long
            get() = startTime

        override val stitchedStartTime: Long
            get() = originalStartTime
    }
}

fun List<AdBreakData>.toSeparate() = convertTo(AdStreamType.Separate)

fun List<AdBreakData>.toStitched() = convertTo(AdStreamType.InStream)

/**
 * True only if every break is an InStream Original, and true for an empty list.
 */
fun List<AdBreakData>.hasStitchedStartTime() = all { it is AdBreakData.Original && it.streamType == AdStreamType.InStream }

/**
 * Shifts each break that is not already of the target type by the total duration of all breaks
 * before it. For example, stitched breaks at 0 and 60000 lasting 30000 and 20000 become separate
 * breaks at 0 and 30000, and converting to InStream adds the offset instead.
 */
fun List<AdBreakData>.convertTo(streamType: AdStreamType): List<AdBreakData> {
    var addedDuration = 0L
    return map { adBreakData ->
        (if (adBreakData.streamType == streamType) {
            // A break that is already of the target type is returned unchanged through the elvis
            // fallback.
            null
        } else {
            adBreakData.makeCopy(
                streamType = streamType,
                startTime = adBreakData.startTime + when (streamType) {
                    AdStreamType.Separate -> -addedDuration
                    AdStreamType.InStream -> addedDuration
                },
                cueDuration = adBreakData.cueDuration
            )
        } ?: adBreakData).also {
            // Runs for every break, changed or not, so that later offsets count all earlier
            // breaks.
            addedDuration += adBreakData.totalDuration
        }
    }
}

/**
 * True only for a VAM-sourced break whose position type is PreRoll. A null position gives false.
 */
internal fun AdBreakData.isVamPreroll() = isVamSource() && (positionWithinStream?.type == AdPositionType.PreRoll)
internal fun AdBreakData.isVamSource() = eventSource.source == AdSource.VAM

// Playback time within the break: durations of the ads before adData plus the position inside it
internal fun AdBreakData.getAdBreakPlaybackTimeMS(adPosition: Long, adData: AdData) = ads
    .indexOf(adData)
    .takeIf { it >= 0 }
    ?.let { index ->
        ads.take(index).sumBy { it.duration } + adPosition
    }
