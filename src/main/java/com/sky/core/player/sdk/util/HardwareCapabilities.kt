/*
 * Declares the device capability queries the player uses: codec and audio-format support, 4K, HDR
 * and Dolby features, colour spaces, DRM security and HDCP levels, and DRM revocation. Only the
 * high-frame-rate UHD check suspends, so callers need a coroutine for it.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.data.DrmType

interface HardwareCapabilities {

    fun isHardware4kCapable(): Boolean

    fun isHardwareH265Capable(): Boolean

    fun isHardwareHighEnd(): Boolean

    fun isHardwareAc3Capable(): Boolean

    fun isHardwareEac3Capable(): Boolean

    fun isHardwareEac3JocCapable(): Boolean

    fun isHardwareAc4Capable(): Boolean

    fun isHardwareHdrCapable(): Boolean

    fun isHardwareDolbyAtmosCapable(): Boolean

    fun isHardwareDolbyVisionCapable(): Boolean

    suspend fun isCapableOfHighFrameRateUHDPlayback(): Boolean

    fun getHardwareSupportedColorSpaces(): List<SupportedColorSpace>

    fun getHardwareDrmSecurityLevel(): String

    fun getHardwareHDCPLevel(): CvHdcpLevel

    fun getHardwareMaxHDCPLevel(): CvHdcpLevel

    fun isHardwareDrmRevoked(drmType: DrmType): Boolean
}
