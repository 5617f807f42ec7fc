/*
 * A closed set of three singleton cache statuses, so a when over them can be exhaustive without an
 * else branch.
 */
package com.sky.core.player.sdk.sessionController

sealed class PrefetchCacheStatus{
    object PrefetchCacheUsable: PrefetchCacheStatus()
    object PrefetchCacheUnavailable: PrefetchCacheStatus()
    object PrefetchCacheExpired: PrefetchCacheStatus()
}
