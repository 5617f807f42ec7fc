/*
 * Mutable holder for a DTMF splice descriptor: the shared tag, length and identifier plus preroll,
 * a count and a byte array.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class DtmfDescriptor : SpliceDescriptor {
    override var spliceDescriptorTag: Byte = 0
    override var descriptorLength: Byte = 0
    override var identifier: Int = 0
    var preroll: Byte = 0
    var dtmfCount: Byte = 0
    /**
     * Stays null until set, and toString prints "not set" in that case and the array contents
     * otherwise.
     */
    var dtmfBytes: ByteArray? = null

    override fun toString(): String {
        return "DtmfDescriptor{" +
                "descriptorTag=" + spliceDescriptorTag +
                ", descriptorLength=" + descriptorLength +
                ", identifier=" + identifier +
                ", preroll=" + preroll +
                ", dtmfCount=" + dtmfCount +
                ", dtmfBytes=" + (dtmfBytes?.contentToString() ?: "not set") +
                '}'
    }
}
