/*
 * Registers the mock recommendations and screen services as Koin singletons, one per module.
 */
package app.di.services

import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screen.domain.ScreenService
import org.koin.dsl.module

val recommendationsModule = module {
    // With createdAtStart false, the service is built on first injection, so missing dependencies
    // fail only then.
    single<RecommendationsService>(
        createdAtStart = false,
        definition = MockServiceDefinition.recommendationsMock
    )
}

val screenModule = module {
    single<ScreenService>(
        createdAtStart = false,
        definition = MockServiceDefinition.screenMock
    )
}
