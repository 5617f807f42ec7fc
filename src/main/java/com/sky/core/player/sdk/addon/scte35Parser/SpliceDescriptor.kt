package com.sky.core.player.sdk.addon.scte35Parser

/**
 * A descriptor of a SCTE-35 splice_info_section: the tag, length and identifier fields that
 * every descriptor (avail, DTMF, segmentation) carries.
 */
interface SpliceDescriptor {
    var spliceDescriptorTag: Byte
    var descriptorLength: Byte
    var identifier: Int
}
