/*
 * Provides a new GoogleAdsConsent, built from the injected ConsentUtils, on each request.
 */
package com.welravel.sourcepoint.di

import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.GoogleAdsConsent
import dagger.Module
import dagger.Provides

@Module
class GdprConsentModule {

    @Provides
    fun provideGdprConsentInterface(consentUtils: ConsentUtils): GoogleAdsConsent = GoogleAdsConsent(consentUtils)

}
