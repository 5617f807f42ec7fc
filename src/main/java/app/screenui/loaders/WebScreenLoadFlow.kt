/*
 * Loads a web screen for its URL into a flow collector. It may first emit a cached copy or
 * Loading, then checks connectivity, fetches the web screen and emits one final success or error.
 * A successful fetch replaces the repository's current web screen, separate from the current
 * screen used for regular screens.
 */
package app.screenui.loaders

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.WebScreen
import com.sky.sport.screenui.data.NetworkScreenRepository
import com.sky.sport.screenui.data.ScreenStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Load a screen defined by its BFF endpoint Url and either return a cached result
 * (and refresh the screen with new data) or fetch the new screen and return it.
 *
 */
class WebScreenLoadFlow(private val repository: NetworkScreenRepository, private val url: String) {

    suspend fun collect(collector: FlowCollector<Resource<WebScreen>>) {
        // With no stored web screen, nothing is emitted before the final result. A stored one for
        // a different URL produces Loading.
        repository.currentWebScreen?.let {
            if (url == it.url) {
                collector.emit(Resource.Success(data = it.screen, cached = true))
            } else {
                collector.emit(Resource.Loading)
            }
        }

        // When offline, no request is made and the stored web screen stays as it was.
        val screen = if (!repository.connectivityChecker.isInternetConnected()) {
            Resource.Error(ErrorType.NoInternet())
        } else {
            when (val response = repository.screenService.webScreen(url)) {
                is Either.Right<WebScreen> -> {
                    val screen = response.value
                    // Unlike regular screens, no article headers are set up before storing.
                    repository.currentWebScreen = ScreenStorage(screen = screen, url = url)
                    Resource.Success(data = screen)
                }
                is Either.Left<BffError> -> {
                    val (errorUrl, errorMsg) = response.value
                    Resource.Error(ErrorType.BfFError(errorUrl, errorMsg))
                }
            }
        }
        collector.emit(screen)
    }
}
