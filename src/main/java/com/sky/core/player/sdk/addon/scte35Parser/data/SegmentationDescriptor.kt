/*
 * Carries the decoded fields of one segmentation descriptor as mutable properties that start at
 * zero, false or empty lists and are set one at a time after construction. It fulfils
 * SpliceDescriptor through the tag, length and identifier overrides, so it can sit alongside other
 * descriptor types. Durations are held as raw 90 kHz ticks in segmentationDuration, and the two
 * getters turn them into milliseconds or whole seconds. The companion holds the tick rate, the
 * UPID type codes and two format identifier strings.
 */
package com.sky.core.player.sdk.addon.scte35Parser.data

import com.sky.core.player.sdk.addon.scte35Parser.SpliceDescriptor

internal class SegmentationDescriptor : SpliceDescriptor {

    override var spliceDescriptorTag : Byte = 0
    override var descriptorLength : Byte = 0
    override var identifier = 0

    var segmentationEventId = 0
    var segmentationEventCancelIndicator = false
    var programSegmentationFlag = false
    var segmentationDurationFlag = false
    var deliveryNotRestrictedFlag = false
    var webDeliveryAllowedFlag = false
    var noRegionalBlackoutFlag = false
    var archiveAllowedFlag = false
    var deviceRestrictions : Byte = 0
    /**
     * Stored apart from components; nothing in this class keeps the count and the list size equal.
     */
    var componentCount : Byte = 0
    var components = mutableListOf<Component>()
    var segmentationDuration : Long = 0

    var segmentationUpidType : Byte = 0
    var segmentationUpidLength : Byte = 0
    var segmentationUpids = mutableListOf<SegmentationUpid>()

    var segmentationTypeId : Byte = 0
    var segmentNum : Byte = 0
    var segmentsExpected : Byte = 0
    var subSegmentNum : Byte = 0
    var subSegmentsExpected : Byte = 0

    /**
     * Divides by 90,000 ticks per second using integer division, so 2,700,000 ticks gives 30 and
     * any fraction of a second is dropped.
     */
    public fun getSegmentationDurationInSeconds(): Long = segmentationDuration/(MILLIS_PER_SECOND * DURATION_TICKS_PER_MILLI)

    /**
     * Integer division by 90, so 2,700,000 ticks gives 30,000 and partial milliseconds are
     * truncated.
     */
    public fun getSegmentationDurationInMillis(): Long = segmentationDuration/ DURATION_TICKS_PER_MILLI



    companion object {
        private const val MILLIS_PER_SECOND = 1000
        const val DURATION_TICKS_PER_MILLI = 90

        // Segmentation Descriptor segmentation_upid_type values
        const val SEG_UPID_TYPE_USER_DEFINED: Byte = 0x01
        /**
         * Typed as Byte so they compare directly with segmentationUpidType values without
         * conversion.
         */
        const val SEG_UPID_TYPE_AD_ID: Byte = 0x03
        const val SEG_UPID_TYPE_TI: Byte = 0x08
        const val SEG_UPID_TYPE_ADI: Byte = 0x09
        const val SEG_UPID_TYPE_EIDR: Byte = 0x0A
        const val SEG_UPID_TYPE_ADS: Byte = 0x0E
        const val SEG_UPID_TYPE_MPU: Byte = 0x0C
        const val SEG_UPID_TYPE_MID: Byte = 0x0D

        // Segmentation Descriptor format_identifier values
        internal val FORMAT_IDENTIFIER_VMNU = "VMNU"
        internal val FORMAT_IDENTIFIER_NBCU = "NBCU"
    }

    /**
     * Byte fields print as signed numbers, so a stored byte of 0xFF appears as -1.
     */
    override fun toString(): String {
        return "SegmentationDescriptor{" +
                "tag=" + spliceDescriptorTag +
                ", length=" + descriptorLength +
                ", identifier=" + identifier +
                ", segmentationEventId=" + segmentationEventId +
                ", segmentationEventCancelIndicator=" + segmentationEventCancelIndicator +
                ", programSegmentationFlag=" + programSegmentationFlag +
                ", segmentationDurationFlag=" + segmentationDurationFlag +
                ", deliveryNotRestrictedFlag=" + deliveryNotRestrictedFlag +
                ", webDeliveryAllowedFlag=" + webDeliveryAllowedFlag +
                ", noRegionalBlackoutFlag=" + noRegionalBlackoutFlag +
                ", archiveAllowedFlag=" + archiveAllowedFlag +
                ", deviceRestrictions=" + deviceRestrictions +
                ", componentCount=" + componentCount +
                ", components=" + components +
                ", segmentationDuration=" + segmentationDuration +
                ", segmentationUpidType=" + segmentationUpidType +
                ", segmentationUpidLength=" + segmentationUpidLength +
                ", segmentationUpids=" + segmentationUpids +
                ", segmentationTypeId=" + segmentationTypeId +
                ", segmentNum=" + segmentNum +
                ", segmentsExpected=" + segmentsExpected +
                ", subSegmentNum=" + subSegmentNum +
                ", subSegmentsExpected=" + subSegmentsExpected +
                '}'
    }
}
