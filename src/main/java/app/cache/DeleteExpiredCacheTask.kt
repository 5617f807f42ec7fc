package app.cache

import com.urbanairship.UALog
import com.urbanairship.cache.AirshipCache

/** Cleans expired cache items */
class DeleteExpiredCacheTask(
    private val cache: AirshipCache
) {

    suspend operator fun invoke() {

        // Remove expired item from cache
        try {
            cache.deleteExpired()
        } catch (e: Exception) {
            UALog.e(
                e,
                CacheMessages.clearExpiredMessage
            )
        }
    }
}
