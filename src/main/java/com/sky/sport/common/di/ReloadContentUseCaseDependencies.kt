/*
 * Registers ReloadContentUseCaseImpl as a single shared instance bound to ReloadContentUseCase.
 * Koin resolves its constructor arguments from the graph.
 */
package com.sky.sport.common.di

import com.sky.sport.common.useCase.ReloadContentUseCase
import com.sky.sport.common.useCase.ReloadContentUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Dependency injection graph for reload Content UseCase
 */
val reloadContentUseCaseDependencies = module {
    singleOf(::ReloadContentUseCaseImpl) { bind<ReloadContentUseCase>() }
}
