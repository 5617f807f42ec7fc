/*
 * Registers one shared RecommendationsServiceImpl as RecommendationsService. Its third argument
 * comes from the binding qualified by commonHeaders.
 */
package com.sky.sport.screenui.di

import com.sky.sport.di.commonHeaders
import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screen.domain.RecommendationsServiceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val recommendationsService: Module = module {
    single<RecommendationsService> { RecommendationsServiceImpl(get(), get(), get(commonHeaders)) }
}
