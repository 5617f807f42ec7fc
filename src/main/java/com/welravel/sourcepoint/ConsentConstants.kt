/*
 * Gathers the preference keys, the Google ads vendor id and the pieces of the non-personalised ads
 * query that the consent classes share.
 */
package com.welravel.sourcepoint

import androidx.annotation.Keep

@Keep
object ConsentConstants {
    internal const val VENDOR_ID_GOOGLE_ADS = "5f1aada6b8e05c306c0597d7"

    internal const val ONE = "1"
    internal const val NPA = "npa"

    const val IAB_CONSENT_STRING = "IABTCF_TCString"
    internal const val IAB_SUBJECT_TO_GDPR = "IABTCF_gdprApplies"

    internal const val SOURCEPOINT_COOKIE = "https://sourcepoint.mgr.consensu.org"
    /**
     * Expands to "&npa=1" because it is built from NPA and ONE, so the query key stays the same as
     * the bundle key GoogleAdsConsent sets.
     */
    internal const val GOOGLE_NON_PERSONALISED_ADS_DISABLED_QUERY = "&$NPA=$ONE"
}
