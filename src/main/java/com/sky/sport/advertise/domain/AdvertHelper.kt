/*
 * Keeps two index-keyed caches of ad views, one of AdView and one of AdManagerAdView, plus a
 * Compose-observable offline flag that starts false and, once enableAdsOffline sets it, is never
 * set back here.
 */
package com.sky.sport.advertise.domain

import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdvertHelper {
    private val googleAdCache = LinkedHashMap<Int, AdView>()
    private val amazonAdCache = LinkedHashMap<Int, AdManagerAdView>()
    private val advertStateOffline = mutableStateOf(false)

    fun enableAdsOffline() {
        advertStateOffline.value = true
    }

    fun getAdvertState(): Boolean = advertStateOffline.value

    fun addViewToGoogleAdViewCache(index: Int, adView: AdView) {
        googleAdCache[index] = adView
    }

    fun addViewToAmazonAdViewCache(index: Int, adView: AdManagerAdView) {
        amazonAdCache[index] = adView
    }

    /**
     * Returns the live map itself, so later adds and clearAdViewCache show through to callers
     * holding it.
     */
    fun getGoogleAdViewCache(): Map<Int, AdView> = googleAdCache

    fun getAmazonAdViewCache(): Map<Int, AdManagerAdView> = amazonAdCache

    fun clearAdViewCache() {
        googleAdCache.clear()
        amazonAdCache.clear()
    }
}
