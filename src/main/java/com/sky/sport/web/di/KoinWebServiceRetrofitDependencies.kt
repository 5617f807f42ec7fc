/*
 * Binds WebService to a single WebServiceImpl, resolving its client, Json and headers from Koin.
 */
package com.sky.sport.web.di

import com.sky.sport.web.data.WebService
import com.sky.sport.web.data.WebServiceImpl
import org.koin.dsl.module

val koinWebServiceRetrofitDependencies = module {
    single<WebService> { WebServiceImpl(get(), get(), get()) }
}
