// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no registry here serves.
// Written from the app's callers (advertise/impl): header bidding has no bids here, so every bid request
// fails and the caller falls back to the plain ad request.
package com.amazon.device.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdError(val message: String)

class DTBAdSize(val width: Int, val height: Int, val slotUUID: String)

class DTBAdResponse

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}

class DTBAdRequest {
    private var sizes: List<DTBAdSize> = emptyList()
    private var autoRefreshSeconds = 0

    fun setSizes(vararg sizes: DTBAdSize) {
        this.sizes = sizes.toList()
    }

    fun setAutoRefresh(seconds: Int) {
        autoRefreshSeconds = seconds
    }

    fun loadAd(callback: DTBAdCallback) {
        Handler(Looper.getMainLooper()).post { callback.onFailure(AdError("no bid")) }
    }
}

object DTBAdUtil {
    @JvmStatic
    fun createAdManagerAdRequestBuilder(response: DTBAdResponse): AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
}

class AdRegistration private constructor(val appId: String) {
    companion object {
        private var instance: AdRegistration? = null

        @JvmStatic
        fun getInstance(appId: String, context: Context): AdRegistration =
            instance?.takeIf { it.appId == appId } ?: AdRegistration(appId).also { instance = it }
    }
}
