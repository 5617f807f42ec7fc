/*
 * Points Brightcove analytics at the account and the domain held in the video params.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

import com.brightcove.player.analytics.Analytics
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

class BrightcoveAnalyticsManager {

    /**
     * Adds "-pip" only when playback starts in picture-in-picture and the domain is non-empty,
     * dropping one trailing slash first. For example, "a/b/" becomes "a/b-pip". Otherwise the
     * domain is returned unchanged.
     */
    private fun getModifiedDomainUrl(videoParams: VideoParams): String {
        var domainUrl = videoParams.ovpAnalytics.brightcove.domainUrl
        if (videoParams.pipPlayParams.shouldStartInPip && domainUrl.isNotEmpty()) {
            if (domainUrl.endsWith("/")) {
                domainUrl = domainUrl.dropLast(1)
            }
            domainUrl += "-pip"
        }
        return domainUrl
    }

    fun setupVideoAnalytics(brightcoveAnalytics: Analytics, videoParams: VideoParams) {
        val domainUrl = getModifiedDomainUrl(videoParams)
        brightcoveAnalytics.setAccount(videoParams.accountId)
        brightcoveAnalytics.setDestination(domainUrl)
    }
}
