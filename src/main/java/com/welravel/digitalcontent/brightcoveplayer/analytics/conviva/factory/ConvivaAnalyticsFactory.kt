/*
 * Supplies the default Conviva collaborators, and ConvivaAnalyticsSingleton starts out holding
 * one. Apart from the shared ConvivaAnalyticsImpl object, each property read or call returns a new
 * instance, so callers must keep the instance they need.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.factory

import android.content.Context
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaAnalyticsImpl
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaEventReporter
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaEventReporterInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaGlobalSessionInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.GlobalSessionManager
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.SessionReleaseManager
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics

/**
 * Concrete implementation of the [ConvivaAnalyticsFactoryInterface] interface.
 * Provides default analytics implementations.
 *
 */
internal class ConvivaAnalyticsFactory : ConvivaAnalyticsFactoryInterface {

    /**
     * Returns the one ConvivaAnalyticsImpl object, so every read shares its state; the narrower
     * type still satisfies the interface.
     */
    override val convivaAnalytics: ConvivaAnalyticsImpl
        get() = ConvivaAnalyticsImpl

    /**
     * This is a getter, not a stored value, so each read gives a separate reporter.
     */
    override val convivaEventReporter: ConvivaEventReporterInterface
        get() = ConvivaEventReporter()

    /**
     * Calls the Conviva SDK builder again on each call, using the given context.
     */
    override fun getConvivaVideoAnalytics(context: Context): ConvivaVideoAnalytics
        = ConvivaAnalytics.buildVideoAnalytics(context)

    /**
     * Also builds a fresh instance per read, as does sessionManager below.
     */
    override val globalSessionManager: ConvivaGlobalSessionInterface
        get() = GlobalSessionManager()

    override val sessionManager: SessionReleaseManager
        get() = SessionReleaseManager()
}
