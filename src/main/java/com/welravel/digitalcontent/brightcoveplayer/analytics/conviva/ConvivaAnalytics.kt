/*
 * Defines the calls a player integration makes into Conviva experience analytics: setup from
 * ConvivaParams with a Context and an optional Lifecycle, reporting of playback state, seeks, app
 * visibility, stream metrics, errors and ad breaks, and teardown. The interface itself imposes no
 * call order.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.welravel.digitalcontent.brightcoveplayer.core.ConvivaParams
import com.conviva.sdk.ConvivaExperienceAnalytics
import com.conviva.sdk.ConvivaSdkConstants

interface ConvivaAnalytics {

    fun initialize(convivaParams: ConvivaParams, context: Context, lifecycle: Lifecycle?)

    /**
     * Takes the same three arguments as initialize, so a caller can pass one ConvivaParams to
     * both.
     */
    fun createSession(convivaParams: ConvivaParams, context: Context, lifecycle: Lifecycle?)

    fun addCallBack(convivaCallBack: ConvivaExperienceAnalytics.ICallback)

    fun resetSessionState()

    fun deinitialize()

    fun reportPlayerStatePlaying()

    fun reportPlayBackEnded()

    fun reportPlayerStateBuffering()

    fun reportPlayerStatePaused()

    fun reportPlayerStateStopped()

    /**
     * args are untyped nullable values, and this interface does not fix their layout, so
     * callers and implementations must agree on element order and types.
     */
    fun reportSeekStarted(vararg args: Any?)

    fun reportSeekEnded()

    fun reportAppForegrounded()

    fun reportAppBackGrounded()

    fun reportVideoResolution(vararg args: Any?)

    fun reportCDNIP(vararg args: Any?)

    fun reportAssetEncodingInfo(assetEncodingInfo: String)

    fun reportPlayheadTime(playheadTime: Long)

    fun reportPlaybackFailed(errorMessage: String)

    /**
     * The error text may be null, but a severity from the SDK's enum is always required.
     */
    fun reportError(error: String?, severity: ConvivaSdkConstants.ErrorSeverity)

    fun reportBitrate(bitRate: Int)

    fun reportBufferLength(bufferLength: Int)

    fun reportDroppedFrameCount(droppedFrames: Int)

    fun reportRenderedFrameRate(renderedFrameRate: Int)

    fun reportAverageBitrate(averageBitRate: Int)

    fun reportEncodedFrameRate(encodedFrameRate: Int)

    fun adStart(adPosition: Int)

    fun adEnd()

    /**
     * Typed as Any, so nothing here checks what kind of player object is passed.
     */
    fun setPlayer(player: Any)

    fun updateStreamUrl(url: String?)

    fun reportAppEvent(event: String, mutableMap: MutableMap<String, Any>)

    /**
     * Duration is whole seconds as an Int, unlike the Long taken by reportPlayheadTime.
     */
    fun updateStreamDuration(streamDurationInSeconds : Int)
}
