/*
 * Builds banner ad views for a Compose screen and reuses them for each list position. BannerAdView
 * embeds a view through AndroidView and picks one of two builders. createAdaptiveAd makes a
 * standard inline adaptive banner. createHeaderBiddingAd makes an ad-manager view that
 * AmazonAdLoader loads using advertisingSlots. Both builders look up a cache in AdvertHelper keyed
 * by listIndexPosition: on a miss they create, configure and load a new view, and on a hit they
 * detach the cached view from its old parent. Load results go to AdvertStateManager, and only a
 * successful load puts a view in the cache.
 */
package com.sky.sport.advertise.impl

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.advertise.data.AdvertisingSlot
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager

/**
 * advertisingSlots is used only to build the AmazonAdLoader for each header-bidding ad.
 */
class GoogleMobileAds(private val advertisingSlots: List<AdvertisingSlot>) {

    @Suppress("LongParameterList")
    fun createAdaptiveAd(
        context: Context,
        currentScreenWidth: Int,
        bannerAddID: String,
        listIndexPosition: Int,
        advertHelper: AdvertHelper,
        advertStateManager: AdvertStateManager,
    ): AdView {
        // A cached view for this position is reused; otherwise a new view is made, and the check
        // below treats it as new because the cache still has no entry.
        val adView = (advertHelper.getGoogleAdViewCache()[listIndexPosition] ?: AdView(context))
        // Only a new view is configured and loaded; a cached view was stored after a successful
        // load.
        if (advertHelper.getGoogleAdViewCache()[listIndexPosition] == null) {
            adView.adUnitId = bannerAddID
            val adMobAdaptiveBannerDefaultHeight = 100
            val dynamicAds = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                context,
                currentScreenWidth,
            )
            // Only the width of the orientation-based size is kept, and the height is capped at
            // 100 dp; a width of 360 gives an inline adaptive size 360 wide and at most 100 high.
            val adMobAdSize =
                AdSize.getInlineAdaptiveBannerAdSize(dynamicAds.width, adMobAdaptiveBannerDefaultHeight)

            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adMobAdSize)
            adView.loadAd(AdRequest.Builder().build())
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    advertStateManager.adFailedToLoad()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Caching happens only on success, so a position that failed gets a new view
                    // and request the next time the factory runs.
                    advertHelper.addViewToGoogleAdViewCache(listIndexPosition, adView)
                    advertStateManager.adLoaded()
                }
            }
        } else {
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        // A view can have only one parent, so a cached view still attached to an earlier container
        // is detached before it is returned.
        return adView
    }

    @Suppress("LongParameterList")
    fun createHeaderBiddingAd(
        context: Context,
        sizes: List<AdSize> = listOf(AdSize.BANNER),
        bannerAddID: String,
        listIndexPosition: Int,
        advertHelper: AdvertHelper,
        advertStateManager: AdvertStateManager,
    ): AdManagerAdView {
        // Header-bidding views use their own cache, separate from the adaptive cache.
        val adView = (advertHelper.getAmazonAdViewCache()[listIndexPosition]) ?: AdManagerAdView(context)
        if (advertHelper.getAmazonAdViewCache()[listIndexPosition] == null) {
            adView.setAdSizes(*sizes.toTypedArray())
            adView.adUnitId = bannerAddID
            // FOCUS_BLOCK_DESCENDANTS stops focus from moving into the ad's child views.
            adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            // The first callback runs an ad-manager request on the view it is given; the second
            // caches and reports success directly; AmazonAdLoader decides which of them runs.
            AmazonAdLoader(advertisingSlots).loadAd(
                adView,
                { loadedAdView ->
                    val adRequest = AdManagerAdRequest.Builder().build()
                    loadedAdView.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            advertStateManager.adFailedToLoad()
                        }

                        override fun onAdLoaded() {
                            advertHelper.addViewToAmazonAdViewCache(listIndexPosition, adView)
                            advertStateManager.adLoaded()
                        }
                    }
                    // The listener is set before the request, so this request's outcome reaches
                    // it.
                    loadedAdView.loadAd(adRequest)
                },

                // Callback after the header-bidding ad has loaded.
                {
                    // The loaded view is cached, so this position is not requested again while the
                    // cache holds it.
                    advertHelper.addViewToAmazonAdViewCache(listIndexPosition, adView)
                    advertStateManager.adLoaded()
                },
                9999,
            )
        } else {
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        return adView
    }

    @Suppress("LongParameterList")
    @Composable
    fun BannerAdView(
        bannerAddID: String,
        adaptive: Boolean,
        advertHelper: AdvertHelper,
        advertStateManager: AdvertStateManager,
        modifier: Modifier = Modifier,
        sizes: List<AdSize> = listOf(AdSize.BANNER),
        listIndexPosition: Int = 0,
    ) {
        val configuration = LocalConfiguration.current
        // Despite its name, this holds the screen width in dp and is passed as currentScreenWidth.
        val screenDensity = configuration.screenWidthDp

        val modifierWithTag = modifier.testTag("BannerAdView")
        val mobileAds = this
        // AndroidView calls the factory only when it creates its view, so later changes to these
        // arguments do not rebuild the ad.
        AndroidView(
            factory = { context ->
                if (adaptive) {
                    mobileAds.createAdaptiveAd(
                        context = context,
                        currentScreenWidth = screenDensity,
                        bannerAddID = bannerAddID,
                        listIndexPosition = listIndexPosition,
                        advertHelper = advertHelper,
                        advertStateManager = advertStateManager,
                    )
                } else {
                    mobileAds.createHeaderBiddingAd(
                        context = context,
                        sizes = sizes,
                        bannerAddID = bannerAddID,
                        listIndexPosition = listIndexPosition,
                        advertHelper = advertHelper,
                        advertStateManager = advertStateManager,
                    )
                }
            },
            modifier = modifierWithTag,
        )
    }
}
