/*
 * Groups the definitions into three Module builder lambdas, applied to a Koin Module by the code
 * that builds the container. Singles are created once per container and shared; factories give a
 * new instance on every lookup.
 */
package app.eventscreen.di

import com.sky.sport.eventsui.di.eventScreenService
import org.koin.core.module.Module

object EventScreenModules{
    /**
     * includes() loads eventScreenService whenever this module is loaded.
     */
    val repositoryModule: Module.() -> Unit = {
        includes(eventScreenService)
        single {
            // Passes the Scope and ParametersHolder through, because Definition takes both.
            EventScreenDefinitions.repositoryDefinition(this, it)
        }
    }
    val serviceModule: Module.() -> Unit = {
        single {
            EventScreenDefinitions.serviceDefinition(this, it)
        }
    }
    val viewModelModule : Module.() -> Unit = {
        factory{
            EventScreenDefinitions.screenRequestDefinition(this,it)
        }
        factory{
            EventScreenDefinitions.mapComponentsDefinition(this,it)
        }
        factory{
            EventScreenDefinitions.calendarViewModelDefinition(this,it)
        }
        factory{
            EventScreenDefinitions.eventScreenViewModelDefinition(this,it)
        }
        single{
            EventScreenDefinitions.flatUseCaseDefinition(this,it)
        }
        single{
            EventScreenDefinitions.refreshUseCaseDefinition(this,it)
        }
        single{
            EventScreenDefinitions.contentRefreshUseCaseDefinition(this,it)
        }
    }
}
