/*
 * Koin module that binds one shared NetworkEventScreenRepository as the EventScreenRepository for
 * EventScreen, resolving its service, dispatcher and crash reporter from the graph.
 */
package com.sky.sport.eventsui.di

import app.eventscreen.di.EventScreenModules
import com.sky.sport.eventsui.data.NetworkEventScreenRepository
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val eventScreenRepository: Module = module {
    // The gateway's event screen service the repository reads: its binding stands in EventScreenModules.
    includes(module(moduleDeclaration = EventScreenModules.serviceModule))
    // Declared with single, so one instance is reused and its lazy connectivityChecker is resolved
    // only once.
    single<EventScreenRepository<EventScreen>> {
        NetworkEventScreenRepository(
            screenService = get(),
            ioDispatcher = get(),
            crashReporter = get(),
        )
    }
}
