/*
 * Helpers that pick values out of parsed SCTE-35 data: a UPID carrying a signal id, a time
 * signal's splice time with its PTS adjustment, and segmentation descriptors whose type id is in a
 * caller's allowed list. Descriptor lists are scanned in order, so earlier matches win.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationDescriptor
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationTypeId
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationUpid

/**
 * Gives null for an empty list or when every signalId is empty.
 */
internal fun List<SegmentationUpid>.getFirstSignalId(): SegmentationUpid? =
    firstOrNull { it.signalId.isNotEmpty() }

/**
 * Gives null for any message that is not a time signal; getPtsTime throws IllegalStateException
 * when the time-specified flag is false, rather than returning null.
 */
fun Scte35Message.getSpliceTimeAndAdjustment(): Pair<Long?, Long?>? = if (this is TimeSignalMessage) {
    spliceTime?.getPtsTime()?.time to spliceInfo?.ptsAdjustment
} else {
    null
}

internal fun List<SpliceDescriptor>.placementOpportunityStartDescriptor(allowedSegmentationTypeIds: List<SegmentationTypeId>): SegmentationDescriptor? {
    forEach { descriptor ->
        if (descriptor is SegmentationDescriptor) {
            val validSegmentationTypeId =
                allowedSegmentationTypeIds.contains(SegmentationTypeId.valueOfId(descriptor.segmentationTypeId))
            if (validSegmentationTypeId) {
                return descriptor
            }
        }
    }
    return null
}

/**
 * A content identification descriptor with an eligible UPID type is returned at once; otherwise
 * the first eligible descriptor with an allowed type id is returned, or null if there is none.
 */
internal fun List<SpliceDescriptor>.primaryBreakDescriptor(allowedSegmentationTypeIds: List<SegmentationTypeId>): SegmentationDescriptor? {
    var fallback: SegmentationDescriptor? = null

    // UPID types that may carry the primary break descriptor
    val primaryEligibleUpdIdType = listOf<Byte>(1, 8, 10, 12, 14, 9)

    forEach { descriptor ->
        if (descriptor is SegmentationDescriptor) {
            if (primaryEligibleUpdIdType.contains(descriptor.segmentationUpidType)) {
                val segmentationTypeId = descriptor.segmentationTypeId
                if (segmentationTypeId == SegmentationTypeId.CONTENT_IDENTIFICATION.id()) {
                    return descriptor
                } else if (fallback == null && allowedSegmentationTypeIds.contains(SegmentationTypeId.valueOfId(descriptor.segmentationTypeId))) {
                    fallback = descriptor
                }
            }
        }
    }

    return fallback
}
