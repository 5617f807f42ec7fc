/*
 * Maps a Throwable to the short codes of CommonErrorCodeMapping and picks the message that goes
 * with it, both read by ErrorBuilder. getErrorCodeFromException does the type match; getErrorCode
 * applies it to the exception and, when there is one, its direct cause, and getErrorMessage uses
 * the same match, through isKnownException, to choose between the raw exception text and the
 * internalMessage of the cause or the exception. Deeper causes never affect the result.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors

import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmException
import android.media.NotProvisionedException
import android.media.ResourceBusyException

import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.ANDROID_RESOURCE_BUSY_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.ARRAY_INDEX_OUT_OF_BOUNDS_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.AUDIO_SINK_INITIALIZATION_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EOF_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_AUDIO_SINK_WRITE_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_BEHIND_LIVE_WINDOW_EXCEPTION
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_DASH_MANIFEST_STALE_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_DECODER_INITIALIZATION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_DRM_SESSION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_HTTP_DATA_SOURCE_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_INVALID_RESPONSE_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_MEDIA_CODEC_DECODER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_MEDIA_CODEC_VIDEO_DECODER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_PARSER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_SUBTITLE_DECODER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_TIMEOUT_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.EXOPLAYER_UNEXPECTED_LOADER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.ILLEGAL_ACCESS_ERROR_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.ILLEGAL_ARGUMENT_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.ILLEGAL_STATE_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.MEDIA_CODEC_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.MEDIA_CRYPTO_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.MEDIA_DRM_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.NOT_PROVISIONED_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.NULL_POINTER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.UNKNOWN_PLAYER_ERROR_CODE
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.CommonErrorCodeMapping.XML_PULL_PARSER_EXCEPTION_CODE
import com.welravel.digitalcontent.brightcoveplayer.core.internalMessage
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.dash.DashManifestStaleException
import com.google.android.exoplayer2.text.SubtitleDecoderException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException

import java.io.EOFException

import org.xmlpull.v1.XmlPullParserException

object ErrorCodeMapping {
    /**
     * Kotlin's when takes the first matching branch, so each subtype must stay above its
     * supertype: MediaCodec.CodecException and MediaDrm.MediaDrmStateException extend
     * IllegalStateException, ResourceBusyException and NotProvisionedException extend
     * MediaDrmException, InvalidResponseCodeException extends HttpDataSourceException, and
     * MediaCodecVideoDecoderException extends MediaCodecDecoderException; moving a supertype up
     * would hand its code to those subtypes. A null argument matches no is check and returns UPE.
     */
    private fun getErrorCodeFromException(exception: Throwable?) = when (exception) {
        is MediaCodec.CodecException -> MEDIA_CODEC_CODE
        is MediaDrm.MediaDrmStateException -> MEDIA_DRM_EXCEPTION_CODE
        is ResourceBusyException -> ANDROID_RESOURCE_BUSY_CODE
        is IllegalStateException -> ILLEGAL_STATE_EXCEPTION_CODE
        is NullPointerException -> NULL_POINTER_EXCEPTION_CODE
        is IllegalAccessError -> ILLEGAL_ACCESS_ERROR_CODE
        is MediaCodec.CryptoException -> MEDIA_CRYPTO_EXCEPTION_CODE
        is NotProvisionedException -> NOT_PROVISIONED_EXCEPTION_CODE
        is MediaDrmException -> MEDIA_DRM_EXCEPTION_CODE
        is MediaCodecRenderer.DecoderInitializationException -> EXOPLAYER_DECODER_INITIALIZATION_CODE
        is DrmSession.DrmSessionException -> EXOPLAYER_DRM_SESSION_CODE
        is HttpDataSource.InvalidResponseCodeException -> EXOPLAYER_INVALID_RESPONSE_CODE
        is HttpDataSource.HttpDataSourceException -> EXOPLAYER_HTTP_DATA_SOURCE_CODE
        is AudioSink.InitializationException -> AUDIO_SINK_INITIALIZATION_EXCEPTION_CODE
        is Loader.UnexpectedLoaderException -> EXOPLAYER_UNEXPECTED_LOADER_EXCEPTION_CODE
        is ParserException -> EXOPLAYER_PARSER_EXCEPTION_CODE
        is AudioSink.WriteException -> EXOPLAYER_AUDIO_SINK_WRITE_EXCEPTION_CODE
        is DashManifestStaleException -> EXOPLAYER_DASH_MANIFEST_STALE_EXCEPTION_CODE
        is BehindLiveWindowException -> EXOPLAYER_BEHIND_LIVE_WINDOW_EXCEPTION
        is XmlPullParserException -> XML_PULL_PARSER_EXCEPTION_CODE
        is SubtitleDecoderException -> EXOPLAYER_SUBTITLE_DECODER_EXCEPTION_CODE
        is EOFException -> EOF_EXCEPTION_CODE
        is ArrayIndexOutOfBoundsException -> ARRAY_INDEX_OUT_OF_BOUNDS_EXCEPTION_CODE
        is IllegalArgumentException -> ILLEGAL_ARGUMENT_EXCEPTION_CODE
        is MediaCodecVideoDecoderException -> EXOPLAYER_MEDIA_CODEC_VIDEO_DECODER_EXCEPTION_CODE
        is ExoTimeoutException -> EXOPLAYER_TIMEOUT_EXCEPTION_CODE
        is MediaCodecDecoderException -> EXOPLAYER_MEDIA_CODEC_DECODER_EXCEPTION_CODE
        else -> CommonErrorCodeMapping.UNKNOWN_PLAYER_ERROR_CODE
    }

    /**
     * Known means the outer exception itself matched a branch; its cause plays no part, so an
     * unmatched wrapper around a matched cause counts as unknown.
     */
    private fun isKnownException(exception: Throwable): Boolean {
        return getErrorCodeFromException(exception) != UNKNOWN_PLAYER_ERROR_CODE
    }

    /**
     * Returns the outer code, then a pipe and the cause's code when a cause exists. Example:
     * IllegalStateException caused by NullPointerException gives JIS|JNP; an unmatched cause adds
     * |UPE; no cause gives the single code, and null gives UPE.
     */
    fun getErrorCode(exception: Throwable?): String {
        var errorCode = getErrorCodeFromException(exception)
        if (exception != null && exception.cause != null) {
            // Only the direct cause is mapped; a chain of A caused by B caused by C yields just
            // the codes of A and B.
            val subErrorCode = getErrorCodeFromException(exception.cause!!)
            errorCode += "|$subErrorCode"
        }
        return errorCode
    }

    /**
     * Chooses the text that follows the code in ErrorBuilder's output; unlike getErrorCode it
     * takes a non-null Throwable.
     */
    fun getErrorMessage(exception: Throwable): String {
        // An unknown outer exception is reported with its toString, which by Throwable's default
        // is the class name followed by a colon and the message when one is set, so the type of an
        // unmatched error stays visible.
        return if (!isKnownException(exception)) {
            exception.toString()
        } else {
            // For a known exception the cause's message is preferred when a cause exists, in step
            // with the cause code that getErrorCode appends last; the outer message is used only
            // when there is no cause.
            if (exception.cause != null) {
                // This runs even when the cause itself is unmatched, as long as the outer
                // exception matched.
                exception.cause!!.internalMessage
            } else {
                exception.internalMessage
            }
        }
    }
}
