/*
 * Registers DynamicScreenUrlRepositoryImpl as one shared instance bound to
 * DynamicScreenUrlRepository. Injecting the interface returns that implementation, and Koin
 * resolves its constructor arguments from the graph.
 */
package com.sky.sport.common.di

import com.sky.sport.common.useCase.DynamicScreenUrlRepository
import com.sky.sport.common.useCase.DynamicScreenUrlRepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Module for the Dynamic Screen Url Repository dependencies
 */
val dynamicScreenUrlRepositoryDependencies = module {
    singleOf(::DynamicScreenUrlRepositoryImpl) { bind<DynamicScreenUrlRepository>() }
}
