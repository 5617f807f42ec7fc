package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions

/**
 * Ad side of a session: fetching ad breaks for a playout, resolving client-side ads from SCTE-35
 * signals, setting up advert addons and deriving a session state code. getSessionStateCode may
 * return null, which callers must handle.
 */
interface SessionAdManager {
    /**
     * Obtains ad data for the given [playoutResponse] and returns it in the [AdBreakDataHolder].
     */
    suspend fun obtainAdBreakData(
        playoutResponse: PlayoutResponse,
        isPrefetch: Boolean = false,
        onStartedFetchingAds: () -> Unit = {},
    ): Pair<PlayoutResponse, AdBreakDataHolder>

    /**
     * Obtains client-side inserted ad data for a given `scte35Signal`.
     */
    suspend fun getCSAIAdsFromScte35(
        scte35Signal: Pair<Long, String>,
        fetchData: Boolean,
        nonLinearAds: MutableList<NonLinearAdData>,
    ): List<AdBreakData>

    /**
     * Initialises the advertising addons for the given `sessionItem` and `sessionOptions`.
     */
    fun initialiseAdvertAddons(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        clientData: UserMetadata?,
    )

    /**
     * Determines the session state based on the provided `playoutResponse` and `sessionOptions`.
     */
    fun getSessionStateCode(
        playoutResponse: PlayoutResponse,
        sessionOptions: SessionOptions,
    ): SessionStateCode?
}
