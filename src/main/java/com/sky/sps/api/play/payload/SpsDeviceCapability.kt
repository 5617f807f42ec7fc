/*
 * One playback combination of transport, protection, audio and video codec, and container,
 * serialized under Gson keys.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName
import com.sky.sps.client.SpsDevicePlaybackCapabilities

data class SpsDeviceCapability(
    @SerializedName("transport")
    val transport: SpsTransport,
    @SerializedName("protection")
    val protection: OvpProtectionType,
    @SerializedName("vcodec")
    val vCodec: SpsVCodec,
    @SerializedName("acodec")
    val aCodec: SpsACodec,
    @SerializedName("container")
    val container: SpsContainer
) {
    /**
     * Secondary constructor that copies the five matching fields one to one from a client playback
     * profile.
     */
    constructor(playbackProfile: SpsDevicePlaybackCapabilities): this(
        playbackProfile.transport,
        playbackProfile.protection,
        playbackProfile.vCodec,
        playbackProfile.aCodec,
        playbackProfile.container
    )
}
