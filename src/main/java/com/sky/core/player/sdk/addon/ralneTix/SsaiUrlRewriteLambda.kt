/*
 * Swaps the playout stream URL for a RalneTix server-side ad manifest URL. A response with no ads
 * URL, no advert service or an original session is returned unchanged. An SSAI-modified session
 * starts an advert session and has its session property rewritten in place, and the same object is
 * returned.
 */
package com.sky.core.player.sdk.addon.ralneTix

import com.sky.core.player.addon.common.internal.util.URLComponents
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.sdk.addon.networkLayer.NetworkApiException

internal suspend fun CommonPlayoutResponseData.rewriteSsaiUrl(addon: RalneTixAddon): CommonPlayoutResponseData {
    val adsUrl = session.adsUrl ?: return this
    val advertService = addon.advertService ?: return this
    return when (val playoutSession = session) {
        is CommonPlayoutResponseData.Session.Original -> this
        is CommonPlayoutResponseData.Session.SSAIModified -> {
            // The original stream's query string is carried onto the new manifest URL; with no
            // query string, the manifest URL is used as it stands.
            runCatching { checkNotNull(advertService.startSession(adsUrl)) }.map { manifestUrl ->
                session = playoutSession.makeSSAIModified(
                    streamUrl = playoutSession.originalSession.streamUrl.let { streamUrl ->
                        URLComponents(streamUrl).queryString?.let { queryString ->
                            URLComponents(manifestUrl)
                                .appendingQueryString(queryString)
                                .url
                        }
                    } ?: manifestUrl,
                    adsUrl = adsUrl,
                )
            }.onFailure { error ->
                if (error is NetworkApiException) {
                    // Only network failures are reported as ads failover errors.
                    addon.reportAdsFailoverError(error = error)
                }
                // Any failure, a missing manifest URL too, falls back to the original stream and drops the advert service.
                session = playoutSession.originalSession
                // Passing true makes the service tell its listener that the SSAI session was
                // released.
                addon.advertService?.destroySession(true)
                addon.advertService = null
                addon.adInsertionErrorDispatcher.onSessionRelease()
            }

            this
        }
    }
}
