package com.sky.sport.analyticsui.di

import app.analytics.di.AnalyticsModuleDefinitions
import com.sky.sport.analyticsui.AdobeAnalyticsTrackerContract
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker

import org.koin.core.module.Module
import org.koin.dsl.module

val analytics: Module = module {
    // The analytics contract, the Adobe and Firebase trackers with their implementations, and the
    // tracker view model.
    AnalyticsModuleDefinitions.analyticsModule.invoke(this)
}

/**
 * Binds no-op implementations to the contract types so nothing is sent.
 */
val fakeAnalyticsDependencies: Module = module {
    single<AdobeAnalyticsTrackerContract> { FakeAdobeAnalyticsTracker() }
    single<AnalyticsContract> { FakeAnalyticsContract() }
}
