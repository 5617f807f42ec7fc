/*
 * Feeds a preferences search screen into a flow: it emits Loading first, then exactly one result,
 * based on connectivity and the screen service's answer for the stored key.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import com.sky.sport.screenui.data.NetworkScreenRepository
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceSearchScreenResourceFlow(
    private val repository: NetworkScreenRepository,
    private val screenKey: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, EntityPreferenceScreen>>) {
        // Loading is emitted before the connectivity check, so collectors see it even when the
        // device is offline.
        collector.emit(Resource.Loading)
        val response: Resource<ErrorType, EntityPreferenceScreen> = when {
            // When offline, the service is never called; otherwise a Left's code and message
            // become a BfFError and a Right becomes Success.
            !repository.connectivityChecker.isInternetConnected() -> Resource.Error(ErrorType.NoInternet())
            else -> repository.screenService.preferenceSearchScreens(screenKey)
                .fold(
                    ifRight = { Resource.Success(it) },
                    ifLeft = { (code, message) ->
                        Resource.Error(ErrorType.BfFError(code, message))
                    },
                )
        }
        collector.emit(response)
    }
}
