package com.sky.sport.screenui.ui.carouselList

import org.koin.core.KoinApplication
import org.koin.dsl.module

object CarouselKoinPreviewSetup : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // Registers the analytics and time preview modules of CarouselSetupLambda in a single
        // call.
        koinApplication.modules(
            module(moduleDeclaration = CarouselSetupLambda.analyticsTrackerModule),
            module(moduleDeclaration = CarouselSetupLambda.timeProviderModule),
        )
    }
}
