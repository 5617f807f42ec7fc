/*
 * Binds WebService to a single MockNetworkWebService, resolving its Long delay and dispatcher from
 * Koin.
 */
package com.sky.sport.web.di.mock

import com.sky.sport.web.data.MockNetworkWebService
import com.sky.sport.web.data.WebService
import org.koin.dsl.module

val mockWebServiceRetrofitDependencies =
    module {
        single<WebService> { MockNetworkWebService(get(), get()) }
    }
