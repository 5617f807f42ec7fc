/*
 * Koin module that binds EventScreenService to a MockEventScreenService, so event screens come
 * from bundled assets, with its Json, delay and dispatcher taken from the graph.
 */
package com.sky.sport.eventsui.di

import com.sky.sport.eventsui.data.MockEventScreenService
import com.sky.sports.events.domain.EventScreenService
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val eventScreenService: Module = module {
    // A single instance keeps the asset rotation counter alive across all loads.
    single<EventScreenService> {
        MockEventScreenService(
            json = get(),
            context = androidContext(),
            simulatedNetworkDelayMillis = get(),
            ioDispatcher = get(),
        )
    }
}
