/*
 * Configures a Koin application for previews with a single modules call. It registers mock
 * WelvaZo, timeline UI and connectivity modules plus the video module from WelvaZoKoinLambdas.
 */
package com.sky.sport.eventcentreui.components

import com.sky.sport.commonui.di.mocks.mockConnectivityDependencies
import com.sky.sport.welvazo.di.mockWelvaZoDependencies
import com.sky.sport.eventcentreui.di.mockTimelineUiDependencies
import org.koin.core.KoinApplication
import org.koin.dsl.module

class WelvaZoKoinPreviewSetup : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        val koinApp = koinApplication
        val builtInModules = arrayOf(
            mockWelvaZoDependencies,
            mockTimelineUiDependencies,
            mockConnectivityDependencies,
            WelvaZoKoinLambdas.videoModule
        )
        // The spread operator passes the array's entries as separate vararg modules.
        koinApp.modules(*builtInModules)
    }

    companion object {

        /**
         * One shared instance to hand to Koin setup.
         */
        val koinPreviewSetup = WelvaZoKoinPreviewSetup()
    }
}
