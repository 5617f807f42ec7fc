package com.sky.sport.screenui.ui.carouselList

import org.koin.core.KoinApplication
import org.koin.dsl.module

object CarouselKoinPreviewSetup : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // Registers the analytics and time preview modules from ChipContentLambda in a single
        // call.
        koinApplication.modules(
            module(moduleDeclaration = ChipContentLambda.analyticsModule),
            module(moduleDeclaration = ChipContentLambda.timeModule),
        )
    }
}
