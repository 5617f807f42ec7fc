/*
 * Binds RecommendationsRepository to one shared NetworkRecommendationsRepository and also loads
 * the recommendationsService bindings alongside it.
 */
package com.sky.sport.screenui.di

import com.sky.sport.screen.domain.RecommendationsRepository
import com.sky.sport.screenui.data.NetworkRecommendationsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val recommendationsRepositoryDependencies: Module = module {
    includes(recommendationsService)
    single<RecommendationsRepository> { NetworkRecommendationsRepository(get(), get()) }
}
