/*
 * Supplies Koin definition lambdas that build the mock recommendations and screen services,
 * resolving their dependencies from the calling scope.
 */
package app.di.services

import android.content.Context
import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screen.domain.ScreenService
import com.sky.sport.screenui.di.mock.provideMockService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition

internal object MockServiceDefinition {
    val recommendationsMock: Definition<RecommendationsService> = {
        provideMockService(get<CoroutineDispatcher>())
    }

    /**
     * Resolves Json, Context and a CoroutineDispatcher, so each must be registered before
     * ScreenService is first requested.
     */
    val screenMock: Definition<ScreenService> = {
        provideMockService(
            get<Json>(),
            get<Context>(),
            get<CoroutineDispatcher>()
        )
    }
}
