/*
 * Assembles the query parameters and optional API-key header for a GET bootstrap request, drawing
 * on user metadata and the playout response. build() takes the CDN origin from the stream URL,
 * then calls private helpers that choose values by playback type. VOD sends the content id and the
 * lowercased genre, while linear sends neither. VOD in the "de" territory also adds a platform
 * value. Entries that come out null are dropped before the map is handed over.
 */
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

import com.sky.core.player.addon.common.internal.util.URLComponents
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.VideoFormat
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.networkLayer.HttpMethod

/**
 * Builds RalneTix bootstrap parameters for NOW playback. VOD and linear differ in caid, genre,
 * skydd and how mturl is found.
 */
internal class NOWMTBootstrapParametersBuilder(
    private val userMetadata: UserMetadata,
    private val playoutResponseData: CommonPlayoutResponseData,
    private val vodBaseUrl: String,
    private val vodUhdBaseUrl: String?,
    private val authKey: String?,
    private val territory: String?
) : BootstrapParametersBuilder {

    /**
     * Only VOD has a caid; for linear this returns null, so build() drops the entry.
     */
    private fun getCaid(): String? = if (playoutResponseData.playbackType.isVod()) {
        playoutResponseData.contentId
    } else {
        null
    }

    private fun getClassification(): String? = if (playoutResponseData.playbackType.isVod()) {
        userMetadata.genre?.lowercase()
    } else {
        null
    }

    /**
     * Linear needs the session's adsUrl and throws IllegalStateException when it is absent, which
     * aborts build(). For VOD the URL is derived, and a null result leaves mturl out of the
     * request.
     */
    private fun getMtUrl() = if (playoutResponseData.playbackType.isLinear()) {
        playoutResponseData.session.adsUrl ?: error("Ads URL is missed")
    } else {
        getVodMtURL() /* VOD ads URL is built from the stream URL */
    }

    /**
     * The territory is lowercased first, so "DE" and "de" both match.
     */
    private fun getSkyPlatform(): String? =
        if (territory?.lowercase() == DE_TERRITORY && playoutResponseData.playbackType.isVod()) {
            getMTPlatformValue()
        } else {
            null
        }

    private fun getVodMtURL(): String? {
        val anaUrl = playoutResponseData.session.streamUrl
        val edBase = URLComponents(anaUrl).host ?: return null
        // UHD prefers vodUhdBaseUrl and falls back to vodBaseUrl when that is null.
        return (if (playoutResponseData.videoFormat == VideoFormat.UltraHighDefinition) {
            vodUhdBaseUrl ?: vodBaseUrl
        } else {
            vodBaseUrl
        }) + anaUrl.substringAfter(edBase) /* trim off base CDN url */
    }

    override fun build(): RalneTixBootstrapParameters {
        val streamUrl = playoutResponseData.session.streamUrl
        val components = URLComponents(streamUrl)
        val cdnUrl = "${components.scheme}://${components.host}"

        // Entries with a null value are left out of the request parameters
        @Suppress("UNCHECKED_CAST")
        return RalneTixBootstrapParameters(
            mutableMapOf(
                "sessiontype" to playoutResponseData.playbackType.getType(),
                "vcid" to userMetadata.fwObfuscatedId,
                "caid" to getCaid(),
                "csid" to userMetadata.siteSection,
                "mturl" to getMtUrl(),
                "cdn" to cdnUrl,
                "genre" to getClassification()?.lowercase(),
                "skydd" to getSkyPlatform(),
                "prop" to "nowtv",
                "territory" to territory?.lowercase()
            ).filterValues { it != null } as Map<String, String>,
            requestMethod = HttpMethod.get,
            headers = authKey?.let { mapOf("x-api-key" to it) } ?: emptyMap()
        )
    }

    companion object {
        const val DE_TERRITORY = "de"
    }
}
