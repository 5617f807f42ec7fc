/*
 * Builds the EventScreenService for the Koin single registered in EventsModule by passing three
 * scope dependencies to provideMockService. It reads nothing from the call-site parameters, and
 * one shared instance serves as the definition.
 */
package valnelin

import android.content.Context

import com.sky.sport.eventsui.di.mock.provideMockService
import com.sky.sports.events.domain.EventScreenService

import kotlin.jvm.internal.Reflection

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MockEventServiceFactory : Function2<Scope, ParametersHolder, EventScreenService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventScreenService {
        // Each lookup passes a null qualifier and null parameters, so the unnamed Json, Context
        // and CoroutineDispatcher definitions must already be resolvable from the scope; any
        // missing one makes Koin throw before provideMockService runs.
        return provideMockService(
            json = scope.get<Json>(Reflection.getOrCreateKotlinClass(Json::class.java), null, null),
            context = scope.get<Context>(Reflection.getOrCreateKotlinClass(Context::class.java), null, null),
            ioDispatcher = scope.get<CoroutineDispatcher>(
                Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java),
                null,
                null
            ),
        )
    }
    /**
     * The factory holds no state, so this single instance is passed directly as the definition.
     */
    companion object {
        val instance: MockEventServiceFactory = MockEventServiceFactory()
    }
}
