package com.sky.sport.eventsui.di

import app.eventscreen.di.EventScreenModules
import com.sky.sport.common.domain.model.screen.ScreenRequest
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("detekt.UnnecessaryAnnotationUseSiteTarget", "FunctionOnlyReturningConstant")
val eventScreenViewModelDependencies: Module = module {
    // factory builds a new default ScreenRequest on every injection.
    factory { provideScreenRequest() }
    // The event screen's view models, calendar and mapper service: their bindings stand in EventScreenModules.
    includes(module(moduleDeclaration = EventScreenModules.viewModelModule))
}

/** Provides a screen request with default parameters. */
fun provideScreenRequest(): ScreenRequest = ScreenRequest()
