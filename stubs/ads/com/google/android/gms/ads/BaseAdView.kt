// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Written from the app's callers (advertise/impl, AdvertHelper): ads are not rebuilt; a banner is an empty
// view that reports itself loaded, so the advert tile can run.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

/** An empty banner view: loadAd reports the ad loaded on the main thread, to the listener set by then. */
abstract class BaseAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    open fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}

class AdView(context: Context) : BaseAdView(context) {
    var adSize: AdSize? = null
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
    }
}
