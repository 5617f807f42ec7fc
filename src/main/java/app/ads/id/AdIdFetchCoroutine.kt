/*
 * Suspend function object that fetches the ad ID from the holder's manager whenever a coroutine
 * invokes it.
 */
package app.ads.id

import androidx.privacysandbox.ads.adservices.adid.AdId
import kotlinx.coroutines.CoroutineScope

class AdIdFetchCoroutine(private val owner: AdIdManagerHolder) : suspend (CoroutineScope) -> AdId {
    override suspend fun invoke(p1: CoroutineScope): AdId = owner.adIdManager.getAdId()
}
