/*
 * Mutable playback capability settings; a no-argument instance means HDCP off, the H264 codec, HD
 * as maximum format and an SDR-only color space list.
 */
package com.sky.sps.client

import com.sky.sps.api.play.payload.SpsColorSpace
import com.sky.sps.api.play.payload.SpsMaxVideoFormat
import com.sky.sps.api.play.payload.SpsVCodec

data class DeviceParams(
    var hdcpEnabled: Boolean = false,
    var videoCodec: SpsVCodec = SpsVCodec.H264,
    var maxVideoFormat: SpsMaxVideoFormat = SpsMaxVideoFormat.HD,
    var colorSpace: List<SpsColorSpace> = listOf(SpsColorSpace.SDR)
)
