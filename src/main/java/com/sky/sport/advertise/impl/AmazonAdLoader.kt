package com.sky.sport.advertise.impl

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.advertise.data.AdvertisingSlot

/**
 * Helper class to load ads using the Amazon Publisher Service (APS).
 */
class AmazonAdLoader(private val advertisingSlots: List<AdvertisingSlot>) {

    /**
     * Creates a DTBAdRequest for the given AdView using the tallest advertising slot that fits
     * its largest ad size, or returns null if no slot fits.
     */
    private fun createAdRequest(adView: AdManagerAdView): DTBAdRequest? {
        val adRequest = DTBAdRequest()

        // Height of the tallest size the view accepts; null or empty sizes give 0, so normally no
        // slot fits.
        val maxAdHeight = adView.adSizes?.sortedByDescending { it.height }?.get(0)?.height ?: 0

        // Keep the tallest slot that still fits, e.g. view sizes 50 and 250 with slots 90 and 600
        // pick the 90 slot.
        val minThreshold = advertisingSlots.filter { it.height <= maxAdHeight }
        val maxThetshold = minThreshold.sortedBy { it.height }

        // No fitting slot means no request, and the caller falls back to the normal ad.
        maxThetshold.takeIf { it.isNotEmpty() }?.last()?.apply {
            adRequest.setSizes(DTBAdSize(width, height, slotUUID))
        } ?: return null
        return adRequest
    }

    /**
     * Loads an ad for the given AdView using the Amazon Publisher Service (APS).
     */
    fun loadAd(
        adView: AdManagerAdView,
        shouldLoadNormalAd: (AdManagerAdView) -> Unit,
        onAmazonAdLoaded: (AdManagerAdView) -> Unit,
        autoRefreshDuration: Int
    ): DTBAdRequest? {
        // Only load ad if APS is initialized and we have sizes to load
        if (!isHeaderBiddingInitialized() || advertisingSlots.isEmpty()) {
            // break early
            // load normal DFP ad
            shouldLoadNormalAd(adView)
            return null
        }

        val adRequest = createAdRequest(adView)
        // A null request takes the elvis branch below and loads the normal ad instead.
        adRequest
            ?.apply {
                setAutoRefresh(autoRefreshDuration)
            }?.apply {
                loadAd(object : DTBAdCallback {
                    override fun onFailure(adError: AdError) {
                        // If the bid fails, the normal ad still loads, so the slot is not left
                        // empty.
                        shouldLoadNormalAd(adView)
                    }

                    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                        val adManagerAdRequestBuilder =
                            DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse)

                        adView.loadAd(adManagerAdRequestBuilder.build())

                        adView.adListener = object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                shouldLoadNormalAd(adView)
                            }

                            override fun onAdLoaded() {
                                onAmazonAdLoaded(adView)
                            }
                        }
                    }
                })
            } ?: shouldLoadNormalAd(adView)
        // Null whenever the normal ad path was taken.
        return adRequest
    }
}
