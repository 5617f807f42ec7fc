/*
 * Registers EventScreenService in a Koin module as a single definition built by the shared mock
 * factory, so the module supplies one instance.
 */
package valnelin

import com.sky.sports.events.domain.EventScreenService

import org.koin.core.module.Module

public class EventsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<EventScreenService>(definition = MockEventServiceFactory.instance)
    }
    public companion object {
        public val instance: EventsModule = EventsModule()
    }
}
