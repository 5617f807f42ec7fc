/*
 * Emits exactly one recommendations result into a flow, with no Loading step: NoInternet when
 * offline, or else the service's answer turned into Success or BfFError.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.functional.leftSideEffect
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.data.NetworkRecommendationsRepository
import kotlinx.coroutines.flow.FlowCollector
import org.koin.java.KoinJavaComponent

internal class RecommendationsResourceFlow(
    private val repository: NetworkRecommendationsRepository,
    private val recommendationsKey: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, Screen>>) {
        // The checker is looked up from Koin on every call rather than taken from the repository.
        val connectivityChecker = KoinJavaComponent.get<ConnectivityChecker>(ConnectivityChecker::class.java)
        val response: Resource<ErrorType, Screen> = when {
            // Only when connected is the service called, and a Left is logged through
            // LogBffErrorAction before it is folded into a BfFError with its code and message.
            !connectivityChecker.isInternetConnected() -> Resource.Error(ErrorType.NoInternet())
            else -> repository.recommendationsService.recommendations(recommendationsKey)
                .leftSideEffect(LogBffErrorAction)
                .fold(
                    ifRight = { Resource.Success(it) },
                    ifLeft = { (code, message) -> Resource.Error(ErrorType.BfFError(code, message)) },
                )
        }
        collector.emit(response)
    }
}
