/*
 * Wraps joining the stored custom audience request as a suspend function value; the holder's
 * manager must be non-null when invoked.
 */
package audience

import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest
import kotlinx.coroutines.CoroutineScope

class JoinCustomAudienceLambda(
    private val state: CustomAudienceHolder,
    private val request: JoinCustomAudienceRequest
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and a null manager throws NullPointerException here.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit =
        state.manager!!.joinCustomAudience(request)
}
