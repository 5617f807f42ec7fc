/*
 * Supplies a MockConfigService as the ConfigService, built from the given Json, Context and
 * dispatcher with a simulated network delay of 2,000 ms. The Koin module delegates to
 * ConfigModule.
 */
package com.sky.sport.config.di.mock

import android.content.Context
import app.config.di2.ConfigModule
import com.sky.sport.config.data.ConfigService
import com.sky.sport.config.data.MockConfigService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

val mockConfigServiceRetrofitDependencies: Module = module(createdAtStart = false) {
    ConfigModule(this)
}

fun mockService(
    json : Json,
    context: Context,
    ioDispatcher: CoroutineDispatcher
): ConfigService {
    return MockConfigService(json, context, simulatedNetworkDelayMillis = 2_000, ioDispatcher = ioDispatcher)
}
