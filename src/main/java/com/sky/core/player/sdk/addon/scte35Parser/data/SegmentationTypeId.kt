/*
 * Maps the segmentation type codes recognised here to enum constants; valueOfId scans them in
 * declaration order and returns null for any unlisted byte.
 */
package com.sky.core.player.sdk.addon.scte35Parser.data

/**
 * Segmentation_type_id values
 */
enum class SegmentationTypeId constructor(private val id : Byte) {
    CONTENT_IDENTIFICATION(0x01),
    BREAK_START(0x22),
    PROVIDER_ADVERTISEMENT_START(0x30),
    PROVIDER_OPPORTUNITY_START(0x34),
    DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START(0x36)
    ;

    internal fun id(): Byte = id

    companion object {
        internal fun valueOfId(id: Byte): SegmentationTypeId? {
            for (segTypeId in values()) {
                if (id == segTypeId.id()) {
                    return segTypeId
                }
            }
            return null
        }
    }
}
