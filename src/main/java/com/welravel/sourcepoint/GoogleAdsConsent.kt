package com.welravel.sourcepoint

import android.content.SharedPreferences
import android.os.Bundle
import androidx.annotation.Keep
import com.welravel.sourcepoint.models.SubjectToGdpr
import javax.inject.Inject

@Keep
open class GoogleAdsConsent @Inject constructor(private val consentUtils: ConsentUtils) {

    private var outBundle: Bundle = Bundle()

    open fun getCustomTargetingParams(sharedPreferences: SharedPreferences) =
        SubjectToGdpr(
            consentUtils.getSubjectToGDPR(sharedPreferences),
            consentUtils.getConsentString(sharedPreferences)
        )

    //Google Ads Consent implementation
    open fun getGoogleAdConsentBundle(
        sharedPreferences: SharedPreferences,
        outBundle: Bundle = Bundle(),
        forceNpa: Boolean
    ): Bundle {
        /** Turn on configuration to ask Google for non-personalised ads if user opts out
         or if non-personalised ads are forced.
         When adding this value it means google will not give personalised ads (non-consented)
         */

        if (!consentUtils.hasPersonalisedAds(sharedPreferences) || forceNpa) outBundle.putString(ConsentConstants.NPA, ConsentConstants.ONE)

        // Keeps the last returned bundle so that getNpaConsentString reflects the most recent
        // call.
        this.outBundle = outBundle

        return outBundle
    }

    /**
     * Returns the npa query only if the bundle from the last getGoogleAdConsentBundle call has npa
     * set, including one the caller had already set. Before any call, no query is returned.
     */
    open fun getNpaConsentString() =
        if (outBundle.getString(ConsentConstants.NPA) != null) ConsentConstants.GOOGLE_NON_PERSONALISED_ADS_DISABLED_QUERY else ""
}
