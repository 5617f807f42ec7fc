/*
 * Swaps in MockNetworkRecommendationsService as the RecommendationsService. It uses a simulated
 * delay of 2_000 milliseconds, a new TileParameterProvider and the resolved dispatcher.
 */
package com.sky.sport.screenui.di.mock

import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screenui.data.MockNetworkRecommendationsService
import com.sky.sport.screenui.ui.previewproviders.TileParameterProvider
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

val mockRecommendationsService: Module = module {
    single<RecommendationsService> { provideMockService(get()) }
}

/**
 * Shares its name with the ScreenService provider in this package. Kotlin tells the two apart by
 * their parameter lists.
 */
fun provideMockService(
    ioDispatcher: CoroutineDispatcher
): RecommendationsService = MockNetworkRecommendationsService(
    simulatedNetworkDelayMillis = 2_000,
    tileParameterProvider = TileParameterProvider(),
    ioDispatcher = ioDispatcher,
)
