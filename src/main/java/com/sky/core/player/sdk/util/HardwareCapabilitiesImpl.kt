/*
 * Answers the capability queries on Android by combining decoder lookups in the injected
 * MediaCodecList, ExoPlayer's AudioCapabilities, the Fire TV HDMI encodings parameter, a display
 * checker and MediaDrm levels. Each Dolby audio format passes when a matching decoder that is not
 * an encoder exists or the HDMI output reports the encoding. The colour spaces from
 * getHardwareSupportedColorSpaces drive the HDR, HDR10 and Dolby Vision answers. The
 * high-frame-rate UHD check joins four conditions with &&, so the HDMI and HDCP probe on ioScope
 * runs only after the synchronous checks pass.
 */
package com.sky.core.player.sdk.util

import android.app.ActivityManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaCodecList
import android.media.MediaFormat

import androidx.core.hardware.display.DisplayManagerCompat
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.audio.AudioCapabilities

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.findRevokedDevice
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.data.DrmType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HardwareCapabilitiesImpl(
    private val deviceContext: DeviceContext,
    private val codecs: MediaCodecList,
    private val buildPropProvider: BuildPropProvider,
    private val displayManager: DisplayManagerCompat,
    private val display4kChecker: Display4kChecker,
    private val audioManager: AudioManager,
    private val activityManager: ActivityManager,
    private val systemPropertiesProvider: SystemPropertiesProvider,
    private val mediaDrmCapabilities: MediaDrmCapabilities,
    private val contextWrapper: ContextWrapper,
    private val hdmiChecker: HdmiChecker = HdmiChecker(),
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : AbstractHardwareCapabilities(
    deviceContext = deviceContext,
    displayManager = displayManager,
    systemPropertiesProvider = systemPropertiesProvider,
) {

    companion object {
        /**
         * Key passed to AudioManager.getParameters on Fire TV; the returned string is searched for
         * encoding names bounded by | or ; delimiters.
         */
        const val HDMI_ENCODINGS_PROPERTY = "hdmi_encodings"
    }

    private val tag = "HardwareCapabilitiesImpl"

    /**
     * Any colour space other than SDR counts as HDR; an empty list gives false.
     */
    private fun areSupportedColorSpacesHdrCapable(): Boolean {
        return getHardwareSupportedColorSpaces().any { it != SupportedColorSpace.SDR }
    }

    /**
     * The format carries only the MIME type, so isFormatSupported tests the type alone and not
     * resolution, profile or bitrate.
     */
    private fun getMediaFormat(mimeType: String) =
        MediaFormat().also { it.setString(MediaFormat.KEY_MIME, mimeType) }

    private fun isDecoderAvailable(mimeType: String): Boolean {
        return codecs.codecInfos
            .any {
                // The type match ignores case, and && short-circuits, so getCapabilitiesForType
                // only runs on decoders that list the requested type.
                !it.isEncoder && it.supportedTypes.any { type -> type.equals(mimeType, true) } &&
                    it.getCapabilitiesForType(mimeType).isFormatSupported(getMediaFormat(mimeType))
            }
    }

    /**
     * Passes when no HDMI connection is detected, or when the DRM HDCP level's enum ordinal is at
     * least that of HDCP_V2_2. The sysfs read runs on ioScope's context, which defaults to
     * Dispatchers.IO.
     */
    private suspend fun isExpectedHDCPLevelForHDMIConnectedDevice(): Boolean {
        return withContext(ioScope.coroutineContext) {
            !hdmiChecker.isHdmiConnected() || mediaDrmCapabilities.hardwareHDCPLevel.ordinal >= CvHdcpLevel.HDCP_V2_2.ordinal
        }
    }

    private fun isHDR10Capable(): Boolean {
        return getHardwareSupportedColorSpaces().any { it == SupportedColorSpace.HDR_10 }
    }

    @Suppress("Deprecation")
    private fun isHdmiInterfaceReportingCapability(
        hdmiCapability: String,
        audioCapabilityCode: Int,
    ): Boolean {
        // ExoPlayer's view of the current audio route; on devices that are not Fire TV this is the
        // only answer.
        val isCapableByExoPlayer = AudioCapabilities.getCapabilities(contextWrapper.context)
            .supportsEncoding(audioCapabilityCode)

        return if (deviceContext.isFireTV) {
            val hdmiEncodingsProperty = audioManager.getParameters(HDMI_ENCODINGS_PROPERTY)

            // The delimiters stop a short name matching inside a longer one. For example, with a
            // value of "hdmi_encodings=ac3|eac3|", "ac3" matches through "=ac3|" and "eac3"
            // through "|eac3|", but "eac3-joc" matches neither.
            if (!isCapableByExoPlayer &&
                !hdmiEncodingsProperty.contains("|$hdmiCapability|") &&
                !hdmiEncodingsProperty.contains("=$hdmiCapability|") &&
                !hdmiEncodingsProperty.contains(";$hdmiCapability;") &&
                !hdmiEncodingsProperty.contains("=$hdmiCapability;")
            ) {
                false
            } else {
                true
            }
        } else {
            isCapableByExoPlayer
        }
    }

    /**
     * True when any entry not flagged as an encoder reports an upper supported frame rate of at least
     * HIGH_FRAME_RATE_MIN_THRESHOLD. A missing capability counts as 0, because elvis binds tighter
     * than >=.
     */
    private fun isHighFrameRateCapable(): Boolean {
        return codecs.codecInfos
            .find { info ->
                !info.isEncoder && info.supportedTypes
                    .find { type -> info.getCapabilitiesForType(type)?.videoCapabilities?.supportedFrameRates?.upper ?: 0 >= HIGH_FRAME_RATE_MIN_THRESHOLD } != null
            } != null
    }

    override fun getHardwareDrmSecurityLevel(): String = mediaDrmCapabilities.hardwareDrmSecurityLevel

    override fun getHardwareHDCPLevel(): CvHdcpLevel = mediaDrmCapabilities.hardwareHDCPLevel

    override fun getHardwareMaxHDCPLevel(): CvHdcpLevel = mediaDrmCapabilities.hardwareMaxHDCPLevel

    /**
     * Example: a 4K display with HDR_10 and a 60 fps decoder still fails when HDMI is connected
     * and the HDCP level ranks below HDCP_V2_2.
     */
    override suspend fun isCapableOfHighFrameRateUHDPlayback(): Boolean =
        isHardware4kCapable() && isHDR10Capable() && isHighFrameRateCapable() && isExpectedHDCPLevelForHDMIConnectedDevice()

    override fun isHardware4kCapable(): Boolean = display4kChecker.isDisplay4kCapable()

    override fun isHardwareAc3Capable(): Boolean =
        isDecoderAvailable(MimeTypes.AUDIO_AC3) ||
            isHdmiInterfaceReportingCapability("ac3", AudioFormat.ENCODING_AC3)

    override fun isHardwareAc4Capable(): Boolean =
        isDecoderAvailable(MimeTypes.AUDIO_AC4) ||
            isHdmiInterfaceReportingCapability("ac4", AudioFormat.ENCODING_AC4)

    /**
     * The two "atmos" calls repeat the ExoPlayer checks already made by the JOC and AC-4 paths, so
     * they only add the case where Fire TV lists the "atmos" token.
     */
    override fun isHardwareDolbyAtmosCapable(): Boolean =
        isHardwareEac3JocCapable() || isHardwareAc4Capable() ||
            isHdmiInterfaceReportingCapability("atmos", AudioFormat.ENCODING_E_AC3_JOC) ||
            isHdmiInterfaceReportingCapability("atmos", AudioFormat.ENCODING_AC4)

    /**
     * Needs both a decoder for "video/dolby-vision" and at least one colour space other than SDR.
     */
    override fun isHardwareDolbyVisionCapable(): Boolean =
        isDecoderAvailable("video/dolby-vision") && isHardwareHdrCapable()

    /**
     * Revoked when findRevokedDevice returns a match for this device and DRM type.
     */
    override fun isHardwareDrmRevoked(drmType: DrmType): Boolean =
        findRevokedDevice(contextWrapper, buildPropProvider, drmType) != null

    override fun isHardwareEac3Capable(): Boolean =
        isDecoderAvailable(MimeTypes.AUDIO_E_AC3) ||
            isHdmiInterfaceReportingCapability("eac3", AudioFormat.ENCODING_E_AC3)

    override fun isHardwareEac3JocCapable(): Boolean =
        isDecoderAvailable(MimeTypes.AUDIO_E_AC3_JOC) ||
            isHdmiInterfaceReportingCapability("eac3-joc", AudioFormat.ENCODING_E_AC3_JOC)

    override fun isHardwareH265Capable(): Boolean = isDecoderAvailable(MimeTypes.VIDEO_H265)

    override fun isHardwareHdrCapable(): Boolean = areSupportedColorSpacesHdrCapable()

    override fun isHardwareHighEnd(): Boolean = true
}
