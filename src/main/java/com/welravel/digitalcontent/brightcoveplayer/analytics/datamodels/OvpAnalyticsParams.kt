/*
 * Groups per-provider analytics settings into one Parcelable; only the Brightcove part has no
 * default and must always be supplied.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels

import android.os.Parcelable
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalyticsConsent
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpVideoType
import com.welravel.digitalcontent.brightcoveplayer.core.ConvivaParams
import kotlinx.parcelize.Parcelize

/**
 * By default, Adobe gets OPT_OUT consent, the VOD type and zeroed numbers, Firebase is enabled,
 * and Conviva takes ConvivaParams()'s own defaults.
 */
@Parcelize
data class OvpAnalyticsParams(
    val adobe: AdobeAnalyticsParams = AdobeAnalyticsParams(
        "", "", false, OvpAnalyticsConsent.OPT_OUT, OvpVideoType.VOD, 0L, "", "", "",
        0L, "false", "", "", ""
    ),
    val brightcove: BrightcoveAnalyticsParams,
    val firebase: FirebaseAnalyticsParams = FirebaseAnalyticsParams(true),
    val convivaParams: ConvivaParams = ConvivaParams()
) : Parcelable
