/*
 * Device details serialized with Gson; the capability list is mutable so a preferred codec can be
 * put first.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

data class SpsDevice(
    @SerializedName("capabilities")
    var deviceCapabilities: List<SpsDeviceCapability>,
    @SerializedName("model")
    var deviceModel: String? = null,
    @SerializedName("maxVideoFormat")
    var maxVideoFormat: String? = null,
    @SerializedName("hdcpEnabled")
    var hdcpEnabled: Boolean? = null,
    @SerializedName("supportedColourSpaces")
    var supportedColorSpaces: List<SpsColorSpace>? = null
) {

    fun insertPreferredVideoCodecCapability(vCodec: SpsVCodec) {
        // Entries with another codec are copied with vCodec swapped and prepended: [X/a, Y/b] with
        // Y becomes [Y/a, X/a, Y/b]; repeat calls prepend again.
        deviceCapabilities
            .filter { it.vCodec != vCodec }
            .map { it.copy(vCodec = vCodec) }
            .takeIf { it.isNotEmpty() }
            ?.let { deviceCapabilities = it + deviceCapabilities }
    }
}
