package com.sky.core.player.sdk.addon.scte35Parser.data

/**
 * A component is an element of the underlying content or one of its alternatives,
 * e.g. audio or video. A splice event can be applied to only certain components of a multi-component stream.
 * */
internal class Component {
    /**
     * tag is a signed Byte, so tags above 127 read back as negative values.
     */
    var tag : Byte = 0
    var ptsOffset : Long = 0

    override fun toString(): String {
        return "Component{" +
                "tag=" + tag +
                ", ptsOffset=" + ptsOffset +
                '}'
    }


}
