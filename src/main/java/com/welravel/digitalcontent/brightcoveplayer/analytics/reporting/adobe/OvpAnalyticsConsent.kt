/*
 * Maps each consent choice to the Adobe privacy status passed to MobileCore.setPrivacyStatus.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

import com.adobe.marketing.mobile.MobilePrivacyStatus

enum class OvpAnalyticsConsent(val adobeConsentMapping: MobilePrivacyStatus)  {
    OPT_IN(MobilePrivacyStatus.OPT_IN),
    OPT_OUT(MobilePrivacyStatus.OPT_OUT)
}
