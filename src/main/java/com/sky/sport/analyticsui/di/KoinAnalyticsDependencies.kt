package com.sky.sport.analyticsui.di

import com.sky.sport.analyticsui.AdobeAnalyticsTrackerContract
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker

import org.koin.core.module.Module
import org.koin.dsl.module

val analytics: Module = module {
    // Both arguments come from other modules; resolving this single fails unless SharedPreferences
    // and FirebaseAnalyticsImpl are registered.
    single { FirebaseAnalyticsTracker(get(), get()) }
}

/**
 * Binds no-op implementations to the contract types so nothing is sent.
 */
val fakeAnalyticsDependencies: Module = module {
    single<AdobeAnalyticsTrackerContract> { FakeAdobeAnalyticsTracker() }
    single<AnalyticsContract> { FakeAnalyticsContract() }
}
