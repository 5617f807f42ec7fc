/*
 * Loads a screen for its URL into a flow collector. It may first emit a cached copy or Loading,
 * then checks connectivity, fetches the screen and emits one final success or error. A successful
 * fetch replaces the repository's current screen, and the next load for that same URL emits it as
 * a cached first value.
 */
package app.screenui.loaders

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.data.NetworkScreenRepository
import com.sky.sport.screenui.data.ScreenStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Load a screen defined by its BFF endpoint Url and either return a cached result
 * (and refresh the screen with new data) or fetch the new screen and return it.
 *
 */
class ScreenLoadFlow(private val repository: NetworkScreenRepository, private val url: String) {

    suspend fun collect(collector: FlowCollector<Resource<Screen>>) {
        // With no stored screen, nothing is emitted before the final result. A stored screen for a
        // different URL produces Loading rather than stale data.
        repository.currentScreen?.let {
            if (url == it.url) {
                collector.emit(Resource.Success(data = it.screen, cached = true))
            } else {
                collector.emit(Resource.Loading)
            }
        }

        // When offline, no request is made and the stored screen is left unchanged.
        val screen = if (!repository.connectivityChecker.isInternetConnected()) {
            Resource.Error(ErrorType.NoInternet())
        } else {
            when (val response = repository.screenService.screen(url)) {
                is Either.Right<Screen> -> {
                    val screen = response.value
                    repository.setUpArticleHeaders(screen)

                    repository.currentScreen = ScreenStorage(screen = screen, url = url)
                    Resource.Success(data = screen)
                }
                is Either.Left<BffError> -> {
                    // The BffError's URL and message are carried over into the error type.
                    val (errorUrl, errorMsg) = response.value
                    Resource.Error(ErrorType.BfFError(errorUrl, errorMsg))
                }
            }
        }
        collector.emit(screen)
    }
}
