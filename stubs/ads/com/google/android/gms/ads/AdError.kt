// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Written from the app's callers (advertise/impl, AdvertHelper): ads are not rebuilt; a banner is an empty
// view that reports itself loaded, so the advert tile can run.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
