/*
 * Holds Koin construction lambdas for the event screen: repository, service, screen request,
 * mapper, view models and use cases. Each lambda fills constructor arguments with get(), which
 * looks up a binding by the parameter type Kotlin infers, so every such type must be registered in
 * the same Koin graph or creation fails when first requested. The lambdas register nothing
 * themselves; EventScreenModules wraps each one in single or factory.
 */
package app.eventscreen.di

import com.sky.sports.events.domain.EventScreen
import com.sky.sport.common.domain.model.screen.ScreenRequest
import com.sky.sport.di.commonHeaders
import com.sky.sport.eventsui.data.NetworkEventScreenRepository
import com.sky.sport.eventsui.di.provideScreenRequest
import com.sky.sport.eventsui.useCase.DataLoadUseCase
import com.sky.sport.eventsui.useCase.EventScreenContentRefreshUseCase
import com.sky.sport.eventsui.useCase.EventScreenFlatUseCase
import com.sky.sport.eventsui.useCase.RefreshUseCase
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sports.events.domain.EventScreenRepository
import com.sky.sports.events.domain.EventScreenService
import com.sky.sports.events.domain.EventScreenServiceImpl
import com.sky.sports.events.mapper.MapComponents
import com.sky.sports.events.mapper.MapperService
import org.koin.core.definition.Definition

object EventScreenDefinitions{
    /**
     * The declared type is the interface, so Koin binds the interface and not
     * NetworkEventScreenRepository.
     */
    internal val repositoryDefinition: Definition<EventScreenRepository<EventScreen>> = {
        NetworkEventScreenRepository(
            get(),
            get(),
            get()
        )
    }
    /**
     * The third argument is resolved under the commonHeaders qualifier, not as an unqualified
     * binding of that type.
     */
    internal val serviceDefinition: Definition<EventScreenService> = {
        EventScreenServiceImpl(
            get(),
            get(),
            get(commonHeaders)
        )
    }
    internal val screenRequestDefinition: Definition<ScreenRequest> = {
        provideScreenRequest()
    }

    internal val mapComponentsDefinition: Definition<MapperService> = {
        MapComponents()
    }

    internal val calendarViewModelDefinition: Definition<CalendarViewModel> = {
        CalendarViewModel()
    }

    /**
     * Its two arguments are resolved anew each time, so the use cases it gets are shared only if
     * they are registered as singles.
     */
    internal val eventScreenViewModelDefinition: Definition<EventScreenViewModel> = {
        EventScreenViewModel(
            get(),
            get()
        )
    }

    /**
     * Bound as DataLoadUseCase<EventScreen>; a request for EventScreenFlatUseCase by its own type
     * does not match.
     */
    internal val flatUseCaseDefinition: Definition<DataLoadUseCase<EventScreen>> = {
        EventScreenFlatUseCase(
            get(),
            get()
        )
    }

    internal val refreshUseCaseDefinition: Definition<RefreshUseCase> = {
        RefreshUseCase()
    }


    internal val contentRefreshUseCaseDefinition: Definition<EventScreenContentRefreshUseCase>  = {
        EventScreenContentRefreshUseCase(
            get(),
            get(),
            get()
        )
    }
}
