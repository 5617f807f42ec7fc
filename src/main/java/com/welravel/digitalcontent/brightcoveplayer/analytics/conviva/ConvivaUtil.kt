/*
 * Builds the asset name for Conviva from ConvivaParams, choosing one of four formats by the kind
 * of content.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import com.welravel.digitalcontent.brightcoveplayer.core.ContentType
import com.welravel.digitalcontent.brightcoveplayer.core.ConvivaParams

object ConvivaUtil {
    private const val LIVE = "Live"
    private const val RECAP = "Recap"
    private const val PIPE = "|"
    private const val SEASON = "|S"
    private const val EPISODE = "|E"
    private const val DE_LIMITER = "-"

    /**
     * Branches are tried in order, so a live recap still gets the live form. With assetId 7: live
     * on channel News gives Live-7-News; a recap named Finale gives Recap-Finale; series Show,
     * season 2, episode 5, content Pilot gives 7-Show|S2|E5|Pilot; with either number null it is
     * 7-Pilot.
     */
    fun prettyAssetName(convivaParams: ConvivaParams): String = when {
        convivaParams.isLive -> "$LIVE$DE_LIMITER${convivaParams.assetId}$DE_LIMITER${convivaParams.channelName}"
        ContentType.RECAP == convivaParams.contentType -> "$RECAP$DE_LIMITER${convivaParams.contentName}"
        convivaParams.seasonNumber != null && convivaParams.episodeNumber != null -> {
            "${convivaParams.assetId}$DE_LIMITER${convivaParams.seriesName}$SEASON${convivaParams.seasonNumber}$EPISODE${convivaParams.episodeNumber}$PIPE${convivaParams.contentName}"
        }
        else -> "${convivaParams.assetId}$DE_LIMITER${convivaParams.contentName}"
    }
}
