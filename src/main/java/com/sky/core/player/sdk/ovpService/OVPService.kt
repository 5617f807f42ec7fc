/*
 * Declares the callback-based operations of the OVP service: bookmarking, fetching playback
 * parameters, the download lifecycle (initiate, finalise, cancel, delete) and heartbeats. Every
 * operation returns nothing and reports its outcome through a Completable.
 */
package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException

interface OVPService {
    fun setBookmark(
        sessionItem: OvpSessionItem,
        streamPositionMs: Long,
        callback: Completable<Unit, OvpException>
    )

    /**
     * Only this failure type is widened to Exception. Because completable comes after the
     * defaulted parameters, a caller that skips any of them must pass completable by name.
     */
    fun getPlaybackParameters(
        configuration: Configuration,
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext? = null,
        isPrefetch: Boolean = false,
        isTimeShiftEnabled: Boolean = false,
        completable: Completable<PlayoutResponse, Exception>
    )

    fun initiateDownload(
        contentID: String,
        maturityRating: Int?,
        callback: Completable<InitiateDownloadResponse, OvpException>
    )

    fun finaliseDownload(
        transactionId: String,
        callback: Completable<String, OvpException>
    )

    fun cancelDownload(
        transactionId: String,
        callback: Completable<String, OvpException>
    )

    fun deleteSingleDownload(
        transactionId: String,
        callback: Completable<String, OvpException>
    )

    /**
     * streamPosition is a function rather than a value, so the implementation can read the current
     * position each time it needs it.
     */
    fun startHeartbeat(
        sessionItem: SessionItem,
        streamPosition: () -> Int,
        callback: Completable<Unit, OvpException>
    )

    /**
     * Takes no callback, so callers get no completion or error report from stopping.
     */
    fun stopHeartbeat(sessionItem: SessionItem)
}
