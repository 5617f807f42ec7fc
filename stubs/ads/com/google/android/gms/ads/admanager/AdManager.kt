// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Written from the app's callers (advertise/impl, AdvertHelper): ads are not rebuilt; a banner is an empty
// view that reports itself loaded, so the advert tile can run.
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView

class AdManagerAdRequest private constructor() : AdRequest() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}

class AdManagerAdView(context: Context) : BaseAdView(context) {
    var adSizes: Array<out AdSize>? = null
        private set

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }
}
