/*
 * Builds params with opted-out consent, the VOD type, and blank or zero values elsewhere.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

class EmptyAdobeParams {
    fun build(): AdobeAnalyticsParams =
        AdobeAnalyticsParams("", "", false, OvpAnalyticsConsent.OPT_OUT, OvpVideoType.VOD,
            0L,"", "", "", 0L,"false","","","")
}
