package com.sky.core.player.sdk.playerEngine.playerBase

import android.media.MediaCodec
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.source.BehindLiveWindowException
import com.comcast.helio.player.error.MainContentStalledException
import com.comcast.helio.track.TextTrackFormatType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.exception.BufferingTimeoutException
import com.sky.core.player.sdk.exception.TestPlaybackException
import com.sky.core.player.sdk.exception.isOrContainsException
import com.sky.core.player.sdk.common.TextTrackFormatType as SkyTextTrackFormatType

/**
 * Fatal if the exception is, or contains, any listed type. This includes the
 * IllegalArgumentException that MediaFactory throws for an unknown transport.
 */
internal fun Exception.isFatal(): Boolean =
    isOrContainsException(DrmSession.DrmSessionException::class.java) ||
    isOrContainsException(MediaCodec.CryptoException::class.java) ||
    isOrContainsException(IllegalArgumentException::class.java) ||
    isOrContainsException(IllegalStateException::class.java) ||
    isOrContainsException(MainContentStalledException::class.java) ||
    isOrContainsException(BufferingTimeoutException::class.java) ||
    isOrContainsException(TestPlaybackException::class.java)

/**
 * Only BehindLiveWindowException counts as recoverable. An exception can be both fatal and
 * recoverable, so callers decide which check comes first.
 */
internal fun Exception.isRecoverable(): Boolean =
    isOrContainsException(BehindLiveWindowException::class.java)

internal fun SkyTextTrackFormatType?.toHelioTextTrackFormatType(): TextTrackFormatType? {
    // Only WEBVTT and CEA map. Null and every other format give null.
    return when (this) {
        SkyTextTrackFormatType.WEBVTT -> TextTrackFormatType.WebVTT
        SkyTextTrackFormatType.CEA -> TextTrackFormatType.CEA
        else -> null
    }
}

/**
 * valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException for any
 * other string.
 */
fun String.toOvpTransport(): OVP.Transport = OVP.Transport.valueOf(this)
