package com.sky.sport.deeplink.di

import com.sky.sport.deeplink.NavigateUseCaseImpl
import com.sky.sport.interfaces.navigation.NavigateUseCase
import org.koin.dsl.module

val deepLinkDependencies = module {
    // factory builds a new instance on each injection, using the registered NavigateAdapter.
    factory<NavigateUseCase> { NavigateUseCaseImpl(get()) }
}
