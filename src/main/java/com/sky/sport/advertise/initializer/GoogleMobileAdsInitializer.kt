/*
 * Initializes the Google Mobile Ads SDK as an AndroidX App Startup initializer that needs no other
 * initializer to run first.
 */
package com.sky.sport.advertise.initializer

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.startup.Initializer
import com.google.android.gms.ads.MobileAds

@StabilityInferred(parameters = 1)
class GoogleMobileAdsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // The completion callback is empty, so the initialization status is ignored.
        MobileAds.initialize(context) {}
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

}
