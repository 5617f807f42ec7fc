/*
 * Builds the device block of a play request from the configured playback capabilities, the device
 * model and optional parameters, filling different fields by call type. Every call creates a fresh
 * SpsDevice, so settings for one call type do not carry over to another.
 */
package com.sky.sps.utils

import com.sky.sps.api.common.SpsCallType
import com.sky.sps.api.play.payload.SpsDevice
import com.sky.sps.api.play.payload.SpsDeviceCapability
import com.sky.sps.client.OptionalParams
import com.sky.sps.client.SpsDevicePlaybackCapabilities

/**
 * Return the [SpsDevice] instance as required in a play request
 */
class SpsContextUtils(
    private val spsDevicePlaybackCapabilities: List<SpsDevicePlaybackCapabilities>,
    private val optionalParams: OptionalParams,
    private val deviceModel: String?,
) {

    companion object {
        private const val MAX_VIDEO_FORMAT_HD_LIVE = "HD"
    }

    fun getDevice(type: SpsCallType): SpsDevice {
        // Each configured capability is wrapped one to one, keeping list order.
        val caps = spsDevicePlaybackCapabilities.map { cap ->
            SpsDeviceCapability(cap)
        }
        val device = SpsDevice(caps)

        when (type) {
            SpsCallType.LINEAR -> {
                device.deviceModel = deviceModel
                // The check is against true, so a null or false setting leaves maxVideoFormat
                // unset.
                if (optionalParams.isHdEnabledForLiveContent() == true) {
                    device.maxVideoFormat = MAX_VIDEO_FORMAT_HD_LIVE
                }
            }

            // These call types differ from LINEAR only in never setting maxVideoFormat.
            SpsCallType.VOD,
            SpsCallType.SINGLE_LIVE_EVENT,
            SpsCallType.PREVIEW -> {
                device.deviceModel = deviceModel
            }

            SpsCallType.DOWNLOAD -> {
                // only the capabilities are sent for downloads
            }
        }
        return device
    }
}
