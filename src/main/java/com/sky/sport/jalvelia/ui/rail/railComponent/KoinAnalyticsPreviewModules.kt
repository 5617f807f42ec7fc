/*
 * When invoked, registers the fake analytics dependencies module on the given Koin application, so
 * it can serve as a reusable configuration callback.
 */
package com.sky.sport.jalvelia.ui.rail.railComponent

import com.sky.sport.analyticsui.di.fakeAnalyticsDependencies
import org.koin.core.KoinApplication

internal data object KoinAnalyticsPreviewModules : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.modules(fakeAnalyticsDependencies)
    }
}
