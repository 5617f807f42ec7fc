/*
 * Declares what Conviva analytics code gets from a factory, so another implementation can be
 * swapped in through ConvivaAnalyticsSingleton.factory.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.factory

import android.content.Context
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaEventReporterInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaGlobalSessionInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.SessionReleaseManager
import com.conviva.sdk.ConvivaVideoAnalytics

/**
 * Creates instances of [ConvivaAnalytics] and related classes. Allows injection of specific
 * implementations.
 *
 */
interface ConvivaAnalyticsFactoryInterface {

    /**
     * Returns the Conviva SDK's video analytics type, built from the given Android context.
     */
    fun getConvivaVideoAnalytics(context: Context): ConvivaVideoAnalytics

    /**
     * This is the package's own ConvivaAnalytics type, not the SDK class of the same name that the
     * default factory imports.
     */
    val convivaAnalytics: ConvivaAnalytics

    val convivaEventReporter: ConvivaEventReporterInterface

    val globalSessionManager: ConvivaGlobalSessionInterface

    val sessionManager: SessionReleaseManager
}
