/*
 * Binds EventScreenService in Koin to a MockEventScreenService built from the Json, Android
 * context and dispatcher already in the graph, with a fixed simulatedNetworkDelayMillis of 2000.
 */
package com.sky.sport.eventsui.di.mock

import android.content.Context
import com.sky.sport.eventsui.data.MockEventScreenService
import com.sky.sports.events.domain.EventScreenService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val mockEventScreenService = module {
    // single builds one shared instance on first request, and resolution fails there if Json or a
    // CoroutineDispatcher is not bound.
    single<EventScreenService> {
        provideMockService(
            json = get(),
            context = androidContext(),
            ioDispatcher = get()
        )
    }
}

fun provideMockService(
    json: Json,
    context: Context,
    ioDispatcher: CoroutineDispatcher
): EventScreenService {
    return MockEventScreenService(
        json = json,
        context = context,
        simulatedNetworkDelayMillis = 2000L,
        ioDispatcher = ioDispatcher
    )
}
