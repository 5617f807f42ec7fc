/*
 * Starts the player's Adobe video analytics, opting in or out based on the app's tracker state.
 * initVideoAnalytics reads Trackers once per call, so consent reflects the tracker setting at the
 * moment it runs.
 */
package com.sky.sport.group.video

import android.app.Application
import android.content.Context
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalyticsConsent
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.video.VideoAnalytics

class VideoAnalyticsImpl(
    private val applicationContext: Context,
    private val trackers: Trackers
) : VideoAnalytics {

    override fun initVideoAnalytics() {
        // Adobe being disabled in Trackers maps to OPT_OUT, so the player reports nothing.
        val ovpAnalyticsConsent = if (trackers.adobeIsEnabled()) OvpAnalyticsConsent.OPT_IN
        else OvpAnalyticsConsent.OPT_OUT

        // The cast requires the injected context to be an Application, otherwise a
        // ClassCastException is thrown.
        OvpAnalytics.initAdobe(
            applicationContext as Application,
            "AdobeAnalytics",
            ovpAnalyticsConsent
        )
    }

}
