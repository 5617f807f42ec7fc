package app.cache

import com.urbanairship.cache.AirshipCache

/**
 * Continuation state for [AirshipCache.getCached].
 */
class CachedLookupContinuation(
    private val cache: AirshipCache
) {
    var lookupCache: AirshipCache? = null // Saved cache
    var key: String? = null                       // Saved key
    var callback: ((Any?) -> Any?)? = null        // Saved lambda
    var result: Any? = null                       // Result from async function
    var state: Int = 0                            // Label of the coroutine

    suspend fun invokeSuspend(value: Any?): Any? {
        // The OR below sets only the sign bit and keeps the label in the low bits; a label of 1
        // becomes 0x80000001.
        result = value
        // Marks the continuation as resumed
        state = state or Int.MIN_VALUE
        return cache.getCached(key, callback)
    }
}
