package com.sky.core.video.adapter.domain.analytics

import com.adobe.marketing.mobile.MobilePrivacyStatus

/**
 * Represents the analytics consent state, with its mapping to the Adobe
 * [MobilePrivacyStatus].
 *
 * @property adobeConsentMapping The Adobe privacy status for this consent.
 */
enum class AnalyticsConsent(val adobeConsentMapping: MobilePrivacyStatus) {
    /** User has granted analytics collection. */
    OPT_IN(MobilePrivacyStatus.OPT_IN),

    /** User has opted out of analytics. */
    OPT_OUT(MobilePrivacyStatus.OPT_OUT);
}
