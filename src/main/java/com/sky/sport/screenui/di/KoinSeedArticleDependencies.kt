package com.sky.sport.screenui.di

import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import org.koin.core.module.Module
import org.koin.dsl.module

val seedArticleAnalyticsDependencies: Module = module {
    // Singleton, so every consumer receives the same EMPTY analytics model.
    single<SeedArticleAnalyticsModel> { provideSeedArticleAnalyticsData() }
}

fun provideSeedArticleAnalyticsData(): SeedArticleAnalyticsModel =
    SeedArticleAnalyticsModel.EMPTY
