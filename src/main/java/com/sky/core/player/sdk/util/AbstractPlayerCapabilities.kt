/*
 * Derives supportedColorSpaces from the hardware list, gated by whether the capability checker
 * grants UHD for this build's properties; without that grant every high dynamic range entry is
 * filtered out.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.common.DeviceCapabilityType
import com.sky.core.player.sdk.common.SupportedColorSpace

abstract class AbstractPlayerCapabilities(
    private val buildPropProvider: BuildPropProvider,
    private val deviceCapabilityChecker: DeviceCapabilityOverrideChecker,
    override val hardware: HardwareCapabilities
): Capabilities {
    /**
     * Recomputed on every read, as is the hardware list, so nothing here is cached.
     */
    private val isHdrAllowed: Boolean
        get() = deviceCapabilityChecker.hasCapability(DeviceCapabilityType.UHD, buildPropProvider)

    override val supportedColorSpaces: List<SupportedColorSpace>
        get() = if (isHdrAllowed) {
            hardware.getHardwareSupportedColorSpaces()
        } else {
            hardware.getHardwareSupportedColorSpaces().filter { colorSpace -> colorSpace.isHighDynamicRange.not() }
        }
}
