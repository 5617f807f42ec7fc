package com.sky.sport.screenui.di

import com.sky.sport.common.domain.model.screen.ScreenRequest
import org.koin.core.module.Module
import org.koin.dsl.module

val screenViewModelDependencies: Module = module {
    // Singleton, so every injection shares one default-constructed ScreenRequest.
    single<ScreenRequest> { provideScreenRequest() }
}

fun provideScreenRequest(): ScreenRequest {
    return ScreenRequest()
}
