package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.extensions.sumBy

fun List<AdBreakData>.toSeparate() = convertTo(AdStreamType.Separate)

fun List<AdBreakData>.toStitched() = convertTo(AdStreamType.InStream)

/**
 * An empty list also counts as stitched.
 */
fun List<AdBreakData>.hasStitchedStartTime() = all { it is AdBreakData.Original && it.streamType == AdStreamType.InStream }

/**
 * Shifts start times by the summed totalDuration of all earlier breaks, adding it for InStream and
 * subtracting it for Separate. For example, breaks at 0 (total 30) and 600 become 0 and 630.
 */
fun List<AdBreakData>.convertTo(streamType: AdStreamType): List<AdBreakData> {
    var addedDuration = 0L
    return map { adBreakData ->
        (if (adBreakData.streamType == streamType) {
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
            // Accumulates for every break, including ones already of the target type.
            addedDuration += adBreakData.totalDuration
        }
    }
}

internal fun AdBreakData.isVamPreroll() = isVamSource() && (positionWithinStream?.type == AdPositionType.PreRoll)
internal fun AdBreakData.isVamSource() = eventSource.source == AdSource.VAM

// Playback time within the break: durations of the ads before adData plus the position inside it
internal fun AdBreakData.getAdBreakPlaybackTimeMS(adPosition: Long, adData: AdData) = ads
    .indexOf(adData)
    .takeIf { it >= 0 }
    ?.let { index ->
        ads.take(index).sumBy { it.duration } + adPosition
    }
