/*
 * Mutable holder for an avail splice descriptor: the shared tag, length and identifier plus a
 * provider avail id, all zero until set.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class AvailDescriptor : SpliceDescriptor {
    override var spliceDescriptorTag: Byte = 0
    override var descriptorLength: Byte = 0
    override var identifier: Int = 0
    var providerAvailId: Int = 0

    override fun toString(): String {
        return "AvailDescriptor{" +
                "descriptorTag=" + spliceDescriptorTag +
                ", descriptorLength=" + descriptorLength +
                ", identifier=" + identifier +
                ", providerAvailId=" + providerAvailId +
                '}'
    }
}
