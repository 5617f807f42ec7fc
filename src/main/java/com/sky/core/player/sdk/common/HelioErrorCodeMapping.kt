/*
 * Turns playback-related throwables into short error code strings and matching messages for
 * reporting. One ordered when table maps exception types to codes, with "UPE" as the fallback for
 * anything unlisted. isKnownException treats that fallback as unknown, and getErrorMessage uses
 * this to choose between a detailed message and toString. getMappedErrorCodeFromException joins
 * the code of an exception with the code of its direct cause.
 */
package com.sky.core.player.sdk.common

import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmException
import android.media.NotProvisionedException
import android.media.ResourceBusyException

import androidx.media3.common.ParserException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException
import androidx.media3.extractor.text.SubtitleDecoderException

import com.comcast.helio.player.error.LivePrerollStalledException
import com.comcast.helio.player.error.MainContentStalledException
import com.sky.core.player.sdk.exception.BufferingTimeoutException
import com.sky.core.player.sdk.exception.TestPlaybackException
import com.sky.core.player.sdk.exception.internalMessage

import java.io.EOFException

import org.xmlpull.v1.XmlPullParserException

object HelioErrorCodeMapping {

    /**
     * Branches are tested top to bottom and the first matching type wins, so a subtype must sit
     * above its supertype to keep its own code. For example, InvalidResponseCodeException is an
     * HttpDataSourceException and yields "EIRC", not "EHDS". MediaDrmStateException and
     * MediaDrmException both yield "AMD".
     */
    private fun getErrorCodeFromException(exception: Throwable): String =
        when (exception) {
            is MediaCodec.CodecException -> "AMCO"
            is MediaDrm.MediaDrmStateException -> "AMD"
            is ResourceBusyException -> "ARB"
            is IllegalStateException -> "JIS"
            is NullPointerException -> "JNP"
            is IllegalAccessError -> "JIAC"
            is MediaCodec.CryptoException -> "AMCR"
            is NotProvisionedException -> "ANP"
            is MediaDrmException -> "AMD"
            is MediaCodecRenderer.DecoderInitializationException -> "EDI"
            is DrmSession.DrmSessionException -> "EDS"
            is HttpDataSource.InvalidResponseCodeException -> "EIRC"
            is HttpDataSource.HttpDataSourceException -> "EHDS"
            is AudioSink.InitializationException -> "ASI"
            is Loader.UnexpectedLoaderException -> "EULE"
            is ParserException -> "EPEC"
            is AudioSink.WriteException -> "EASW"
            is DashManifestStaleException -> "EDMS"
            is BehindLiveWindowException -> "EBLW"
            is XmlPullParserException -> "XPP"
            is SubtitleDecoderException -> "ESDE"
            is EOFException -> "JEOF"
            is ArrayIndexOutOfBoundsException -> "JAOB"
            is IllegalArgumentException -> "JIAR"
            is MainContentStalledException -> "MCS"
            is LivePrerollStalledException -> "LPS"
            is MediaCodecVideoDecoderException -> "EMCVD"
            is ExoTimeoutException -> "ETE"
            is MediaCodecDecoderException -> "EMCD"
            is BufferingTimeoutException -> "BLC"
            is TestPlaybackException -> "TEST"
            else -> "UPE"
        }

    /**
     * Relies on "UPE" coming only from the else branch; giving any listed type that code would
     * make it count as unknown.
     */
    private fun isKnownException(exception: Throwable) =
            getErrorCodeFromException(exception) != "UPE"

    fun getErrorMessage(exception: Throwable): String {
        return if (isKnownException(exception)) {
            // Prefers the direct cause's internalMessage, falling back to the exception's own when
            // there is no cause or that value is null.
            exception.cause?.internalMessage ?: exception.internalMessage
        } else {
            // Unlisted types use toString, which carries the class name along with the message.
            exception.toString()
        }
    }

    fun getMappedErrorCodeFromException(exception: Throwable): String {
        val exceptionCode = getErrorCodeFromException(exception)
        // Follows only one level of cause. An HttpDataSourceException caused by an EOFException
        // gives "EHDS|JEOF", an unlisted cause adds "|UPE", and no cause gives the single code.
        return exception.cause?.let {
            exceptionCode + "|" + getErrorCodeFromException(it)
        } ?: exceptionCode
    }
}
