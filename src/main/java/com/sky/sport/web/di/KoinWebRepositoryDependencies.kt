package com.sky.sport.web.di

import app.web.koin.WebModules
import com.sky.sport.web.data.NetworkWebRepository
import com.sky.sport.web.domain.WebRepository
import org.koin.dsl.module

val koinWebRepositoryDependencies = module {
    // The web service, helper, request and view models the web screens ask for.
    includes(WebModules.webServiceModule, WebModules.webViewModelModule, WebModules.webLinkModule)
    // get() needs a WebService and a CoroutineDispatcher bound by other modules.
    single<WebRepository> { NetworkWebRepository(get(), get()) }
}
