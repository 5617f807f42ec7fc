/*
 * Bridges the platform ad-services AdIdManager, whose getAdId reports through a callback, to the
 * suspending AdIdManager API. The platform service is looked up once at construction, and each
 * getAdId call suspends until the callback arrives, then converts the result.
 */
package adid

import android.content.Context
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.adid.AdId
import androidx.privacysandbox.ads.adservices.adid.AdIdManager
import kotlinx.coroutines.suspendCancellableCoroutine

class AdIdFetcher(context: Context) : AdIdManager() {
    private val mAdIdManager: android.adservices.adid.AdIdManager =
        context.getSystemService(android.adservices.adid.AdIdManager::class.java)

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
    override suspend fun getAdId(): AdId {
        // The outcome receiver resumes the coroutine with the platform AdId, or rethrows the
        // delivered error from this suspend call.
        val response = suspendCancellableCoroutine<android.adservices.adid.AdId> { continuation ->
            // Results are delivered on the calling thread
            mAdIdManager.getAdId(Runnable::run, continuation.asOutcomeReceiver())
        }

        return AdId(response.adId, response.isLimitAdTrackingEnabled)
    }
}
