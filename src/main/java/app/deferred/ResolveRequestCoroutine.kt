/*
 * Suspends on the resolver for one deferred request, passing the callback through, then stores
 * whatever it returns in the pending result holder.
 */
package app.deferred

import com.urbanairship.PendingResult
import com.urbanairship.deferred.DeferredRequest
import com.urbanairship.deferred.DeferredResolver

internal suspend fun resolveRequestCoroutine(
    resultHolder: PendingResult<Any?>,
    resolver: DeferredResolver,
    request: DeferredRequest,
    callback: (Any?) -> Unit
) {
    resultHolder.setResult(resolver.resolve(request, callback))
}
