package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.factory

/**
 * This allows injection of the [ConvivaAnalyticsFactoryInterface] instance, so that
 * a specific implementation can be used.
 * Injection of alternative [ConvivaAnalyticsFactoryInterface] implementations is done
 * by replacing [factory] on the global singleton instance.
 */
object ConvivaAnalyticsSingleton {
    /**
     * This is mutable and global. Replacing it affects only later reads, not objects already
     * obtained.
     */
    var factory: ConvivaAnalyticsFactoryInterface = ConvivaAnalyticsFactory()
}
