/*
 * Gson mapping of an asset's format. Every field is nullable and is reached through the asset
 * shortcuts of SpsBaseResponsePayload.
 */
package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsContainer
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec

// The format of a playout asset.
open class SpsBaseFormatPayload {
    @SerializedName("transport")
    var transport: SpsTransport? = null

    /**
     * This is the format's protection kind. The licence details come separately, in
     * SpsBaseProtectionPayload.
     */
    @SerializedName("protection")
    var protection: OvpProtectionType? = null

    @SerializedName("vcodec")
    var vcodec: SpsVCodec? = null

    @SerializedName("acodec")
    var acodec: SpsACodec? = null

    @SerializedName("container")
    var container: SpsContainer? = null
}
