// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Written from the app's callers (advertise/impl, AdvertHelper): ads are not rebuilt; a banner is an empty
// view that reports itself loaded, so the advert tile can run.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
