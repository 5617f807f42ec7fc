/*
 * Holds one segmentation UPID, with helpers that split signalId at its first colon into prefix and
 * remainder.
 */
package com.sky.core.player.sdk.addon.scte35Parser.data

import com.sky.core.player.addon.common.scte35Parser.data.SCTE35AdvertData

class SegmentationUpid {

    var segmentationUpidType : Byte = 0
    var length : Byte = 0
    var signalId : String = ""
    var scte35AdvertData: SCTE35AdvertData? = null

    /**
     * Takes the text before the first colon, so "abc:123" gives "abc".
     */
    fun getSignalIdPrefix(): String {
        return signalId.substring(0, signalId.indexOf(":"))
    }

    fun getSignalIdWithoutPrefix(): String {
        var signalIdWithoutPrefix = signalId
        // With no colon indexOf gives -1, so the start becomes 0 and the whole signalId is
        // returned; "abc:123" gives "123".
        val prefixPlaceHolderLength = signalId.indexOf(":") + 1
        if (prefixPlaceHolderLength >= 0) {
            signalIdWithoutPrefix = signalId.substring(prefixPlaceHolderLength)
        }
        return signalIdWithoutPrefix
    }

    override fun toString(): String {
        return "SegmentationUpid{" +
                "segmentationUpidType=" + segmentationUpidType +
                ", length=" + length +
                " , signalId=" + signalId +
                '}'
    }
}
