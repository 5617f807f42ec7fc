package com.sky.sport.eventsui.di

import com.sky.sport.common.domain.model.screen.ScreenRequest
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("detekt.UnnecessaryAnnotationUseSiteTarget", "FunctionOnlyReturningConstant")
val eventScreenViewModelDependencies: Module = module {
    // factory builds a new default ScreenRequest on every injection.
    factory { provideScreenRequest() }
}

/** Provides a screen request with default parameters. */
fun provideScreenRequest(): ScreenRequest = ScreenRequest()
