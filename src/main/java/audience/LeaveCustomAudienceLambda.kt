/*
 * Wraps leaving the stored custom audience request as a suspend function value that ignores its
 * scope argument.
 */
package audience

import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest
import kotlinx.coroutines.CoroutineScope

class LeaveCustomAudienceLambda(
    private val state: CustomAudienceHolder,
    private val request: LeaveCustomAudienceRequest
) : suspend (CoroutineScope) -> Unit {
    /**
     * Throws NullPointerException if the holder's manager is still null.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit =
        state.manager!!.leaveCustomAudience(request)
}
