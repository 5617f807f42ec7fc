package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.StreamFormatType
import com.sky.core.player.sdk.exception.OvpException
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.OverridePin
import com.sky.sps.api.common.SpsPinMode
import com.sky.sps.api.common.UseProvidedPin
import com.sky.sps.api.common.payload.SpsFormatPayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsServerError

/**
 * The first FreewheelData argument is always null here, and the rest come from the play response.
 */
internal fun SpsBasePlayResponsePayload<out SpsFormatPayload, out SpsEndpointPayloadWithAds>.createFreeWheelData(): OVP.FreewheelData =
    OVP.FreewheelData(
        null,
        this.freewheelContentId,
        this.freewheelAdCompatibilityEncodingProfile,
        this.freewheelAdCompatibilityLegacyVodSupport
    )

/**
 * Returns the pinMode
 */
internal val OvpSessionItem.pinMode: SpsPinMode
    get() {
        // A blank PIN counts as no PIN
        val providedPin = pin?.takeUnless { it.isBlank() }
        return when {
            // The override wins over a supplied PIN, so OverridePin is sent even when a PIN is
            // present.
            isPinOverride -> OverridePin
            providedPin != null -> UseProvidedPin(providedPin)
            else -> NoPin
        }
    }

/**
 * A conversion utility which translates [SpsTransport] types to [StreamFormatType] types.
 */
internal fun SpsTransport.toBase(): StreamFormatType = when (this) {
    // Transports not listed below throw IllegalArgumentException instead of mapping to a default.
    SpsTransport.HLS -> StreamFormatType.Hls
    SpsTransport.DASH -> StreamFormatType.Dash
    SpsTransport.HSS -> StreamFormatType.Hss
    SpsTransport.PDL -> StreamFormatType.Pdl
    else -> throw IllegalArgumentException("Cannot convert sps transport: $this")
}

/**
 * A conversion utility which translates [OvpProtectionType] types to [DrmType] types.
 */
internal fun OvpProtectionType.toDrmType(): DrmType = when (this) {
    OvpProtectionType.PLAYREADY -> DrmType.PlayReady
    // VGC yields no player DRM type, the same as NONE.
    OvpProtectionType.VGC -> DrmType.None
    OvpProtectionType.NONE -> DrmType.None
    OvpProtectionType.WIDEVINE -> DrmType.Widevine
}

/**
 * Creates a [OvpException] from [SpsError]
 */
internal fun SpsError?.toOvpException(): OvpException = if (this is SpsServerError) {
    OvpException(
        statusCode,
        description,
        httpErrorCode
    )
} else {
    // Non-server errors keep only the status code, and a null error gives an exception with a null
    // status code.
    OvpException(
        this?.statusCode
    )
}
