/*
 * Binds ScreenService to one shared MockScreenService built from the resolved Json, Context and
 * CoroutineDispatcher. It is set up with a simulated delay of 2_000 milliseconds.
 */
package com.sky.sport.screenui.di.mock

import android.content.Context
import com.sky.sport.screen.domain.ScreenService
import com.sky.sport.screenui.data.MockScreenService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

val mockScreenService: Module = module {
    // The three get() calls resolve in parameter order: Json, then Context, then dispatcher.
    single<ScreenService> { provideMockService(get(), get(), get()) }
}

fun provideMockService(
    json: Json,
    context: Context,
    ioDispatcher: CoroutineDispatcher
): ScreenService = MockScreenService(
    json = json,
    context = context,
    simulatedNetworkDelayMillis = 2_000,
    ioDispatcher = ioDispatcher,
)
