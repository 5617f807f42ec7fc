/*
 * Supplies log message text as a lazily invoked function object: kind 0 yields the expired-cache
 * text, and any other kind yields the restore text.
 */
package app.cache

class CacheMessages(
    private val kind: Int
) : () -> String {
    override fun invoke(): String {
        return when (kind) {
            0 -> "Failed to clear expired cache items"
            else -> "Failed to restore data from cache"
        }
    }

    companion object {
        val clearExpiredMessage = CacheMessages(0)
        val restoreFailedMessage = CacheMessages(1)
    }
}
