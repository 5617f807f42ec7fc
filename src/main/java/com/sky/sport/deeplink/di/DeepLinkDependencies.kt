package com.sky.sport.deeplink.di

import app.deeplink.di.DeepLinkModule
import com.sky.sport.deeplink.DeepLinkActionManager
import com.sky.sport.deeplink.DeepLinkRouteRepository
import com.sky.sport.deeplink.LoadDataUseCase
import com.sky.sport.deeplink.LoadDeepLinkUseCaseImpl
import com.sky.sport.deeplink.NavigateUseCaseImpl
import com.sky.sport.di.baseUrl
import com.sky.sport.interfaces.data.RouteRepository
import com.sky.sport.interfaces.navigation.NavigateUseCase
import com.sky.sport.interfaces.notification.ActionManager
import org.koin.dsl.module

val deepLinkDependencies = module {
    // factory builds a new instance on each injection, using the registered NavigateAdapter.
    factory<NavigateUseCase> { NavigateUseCaseImpl(get()) }
    // The intent adapter, navigate adapter, deep-link repository and service.
    DeepLinkModule.instance(this)
    // Deep links and notification taps resolve against the gateway's notifications endpoint.
    single<LoadDataUseCase> { LoadDeepLinkUseCaseImpl(get(), get(baseUrl)) }
    single<ActionManager> { DeepLinkActionManager(get(), get(), get()) }
    // One route table: the navigation utils register the config's deep-link identifiers in it and
    // the navigation adapter looks them up.
    single<RouteRepository> { DeepLinkRouteRepository() }
}
