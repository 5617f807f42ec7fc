package com.sky.sport.web.di

import com.sky.sport.web.data.NetworkWebRepository
import com.sky.sport.web.domain.WebRepository
import org.koin.dsl.module

val koinWebRepositoryDependencies = module {
    // get() needs a WebService and a CoroutineDispatcher bound by other modules.
    single<WebRepository> { NetworkWebRepository(get(), get()) }
}
