/*
 * Computes the colour spaces the default display supports, shared by subclasses through
 * getHardwareSupportedColorSpaces. The result always includes SDR. When deviceContext.isFireTV is
 * set and the HDMI HDR system property equals HDMI_HDR_DISABLED, the result is SDR alone.
 * Otherwise the display's reported HDR types are converted, duplicates are removed and the list is
 * sorted by priority. A missing default display also leaves just SDR.
 */
package com.sky.core.player.sdk.util

import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.common.SupportedColorSpace

abstract class AbstractHardwareCapabilities(
    private val deviceContext: DeviceContext,
    private val displayManager: DisplayManagerCompat,
    private val systemPropertiesProvider: SystemPropertiesProvider
) : HardwareCapabilities {

    companion object {
        const val HDMI_HDR_DISABLED = "forcedsdr"
        const val HDMI_HDR_ENABLED_PROPERTY = "persist.sys.hdmi.hdr.enable"
    }

    private fun getDisplay(): Display? = displayManager.getDisplay(Display.DEFAULT_DISPLAY)

    private fun isHdmiHdrDisabled(): Boolean =
        deviceContext.isFireTV && systemPropertiesProvider.get(HDMI_HDR_ENABLED_PROPERTY) == HDMI_HDR_DISABLED

    override fun getHardwareSupportedColorSpaces(): List<SupportedColorSpace> {
        val list = mutableListOf(SupportedColorSpace.SDR)

        if (isHdmiHdrDisabled())
            return list

        getDisplay()?.let { display ->
            list.addAll(display.hdrCapabilities.supportedHdrTypes.map { hdrType -> hdrType.toSupportColorSpace() })
        }

        // HDR10 and HDR10+ both become HDR_10, and unmatched types become SDR, so [SDR, HDR_10,
        // HDR_10] shrinks to [SDR, HDR_10] before sorting.
        return list.distinct().sortedBy { it.priority }
    }

    private fun Int.toSupportColorSpace(): SupportedColorSpace {
        return when (this) {
            Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> SupportedColorSpace.DOLBY_VISION
            Display.HdrCapabilities.HDR_TYPE_HDR10, Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> SupportedColorSpace.HDR_10
            Display.HdrCapabilities.HDR_TYPE_HLG -> SupportedColorSpace.HLG
            else -> SupportedColorSpace.SDR
        }
    }

}
