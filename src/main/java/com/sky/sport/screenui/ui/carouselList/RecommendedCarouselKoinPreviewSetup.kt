/*
 * Installs CarouselSetupLambda's second analytics tracker and time provider declarations as two
 * separate Koin modules in a single modules call.
 */
package com.sky.sport.screenui.ui.carouselList

import org.koin.core.KoinApplication
import org.koin.dsl.module

object RecommendedCarouselKoinPreviewSetup : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.modules(
            module(moduleDeclaration = CarouselSetupLambda.secondAnalyticsTrackerModule),
            module(moduleDeclaration = CarouselSetupLambda.secondTimeProviderModule),
        )
    }
}
