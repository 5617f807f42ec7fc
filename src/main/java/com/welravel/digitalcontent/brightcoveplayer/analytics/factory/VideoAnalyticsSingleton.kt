/*
 * Holds one mutable app-wide factory, set to VideoAnalyticsFactory until reassigned.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.factory

object VideoAnalyticsSingleton {
    var factory: VideoAnalyticsFactoryInterface = VideoAnalyticsFactory()
}
