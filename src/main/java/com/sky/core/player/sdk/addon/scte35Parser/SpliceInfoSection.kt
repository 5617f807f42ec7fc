/*
 * Mutable holder for the header fields, descriptors and CRC of a SCTE-35 splice info section.
 * Construction checks the table id and throws IllegalArgumentException unless it matches 0xFC, so
 * every instance holds that id.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class SpliceInfoSection(id: Byte) {
    companion object {
        private const val TABLE_ID = 0xFC
    }

    internal var sectionSyntaxIndicator = false
    internal var privateIndicator = false

    internal var sectionLength = 0

    internal var protocolVersion: Byte = 0
    internal var encryptedPacket = false
    internal var encryptionAlgorithm: Byte = 0

    /**
     * Paired with a time signal's splice time by getSpliceTimeAndAdjustment.
     */
    internal var ptsAdjustment: Long = 0
    internal var cwIndex: Byte = 0

    internal var tier = 0

    internal var spliceCommandLength = 0
    internal var spliceCommandType: Byte = 0

    /**
     * Starts empty and mutable so descriptors can be appended after construction.
     */
    internal val spliceDescriptors = listOf<SpliceDescriptor>().toMutableList()
    internal var spliceDescriptorLoopLength = 0

    internal var crc32 = 0

    override fun toString() = "SpliceInfoSection{sectionSyntaxIndicator=$sectionSyntaxIndicator, " +
            "privateIndicator=$privateIndicator, " +
            "sectionLength=$sectionLength, " +
            "protocolVersion=$protocolVersion, " +
            "encryptedPacket=$encryptedPacket, " +
            "encryptionAlgorithm=$encryptionAlgorithm, " +
            "ptsAdjustment=$ptsAdjustment, " +
            "cwIndex=$cwIndex, " +
            "tier=$tier, " +
            "spliceCommandLength=$spliceCommandLength" +
            "\n, spliceCommandType=$spliceCommandType, " +
            "spliceDescriptorLoopLength=$spliceDescriptorLoopLength, " +
            "spliceDescriptors=$spliceDescriptors, " +
            "crc32=$crc32" +
            "}"

    /**
     * toByte keeps only the low eight bits, so 0xFC (252) becomes the signed byte -4, and only an
     * id of -4 passes this check.
     */
    init {
        if (id != TABLE_ID.toByte()) {
            throw IllegalArgumentException("Splice info section did not equal 0xFC.  Input value was $id")
        }
    }
}
