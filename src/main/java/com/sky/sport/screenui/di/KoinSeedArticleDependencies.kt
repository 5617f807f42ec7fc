/*
 * Registers one shared SeedArticleAnalyticsModel that starts as SeedArticleAnalyticsModel.EMPTY.
 * Also registers a SeedArticleAnalyticsViewModel whose single argument is resolved from the
 * container.
 */
package com.sky.sport.screenui.di

import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val seedArticleAnalyticsDependencies: Module = module {
    single<SeedArticleAnalyticsModel> { provideSeedArticleAnalyticsData() }
    viewModel { SeedArticleAnalyticsViewModel(get()) }
}

fun provideSeedArticleAnalyticsData(): SeedArticleAnalyticsModel =
    SeedArticleAnalyticsModel.EMPTY
