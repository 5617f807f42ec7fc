/*
 * Runs as the body of a flow. Each collection checks connectivity, then either emits NoInternet or
 * calls the deep-link service once with the url and action data given at construction. Each run
 * emits exactly one Resource. Both collaborators are read from the repository when the flow runs.
 */
package deeplinkflows

import com.sky.sport.common.domain.Resource
import com.sky.sport.deeplinkui.DeepLinkRepositoryImpl
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of [DeepLinkRepositoryImpl.loadDeepLink]: offline gives NoInternet without a request;
 * otherwise the resolver's answer, or its error, is emitted once.
 */
class LoadDeepLinkFlow(
    private val repository: DeepLinkRepositoryImpl,
    private val url: String,
    private val actionData: Map<String, String>,
) : suspend (FlowCollector<Resource<ErrorType, DeepLinkDto>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<ErrorType, DeepLinkDto>>) {
        if (!repository.connectivityChecker.isInternetConnected()) {
            collector.emit(Resource.Error(ErrorType.NoInternet()))
        } else {
            // fold takes the failure branch first: it carries the backend's message and its
            // user-facing message into BfFError. The second branch wraps the decoded dto
            // unchanged.
            repository.deepLinkService.deepLinkContent(url, actionData).fold(
                { error -> collector.emit(Resource.Error(ErrorType.BfFError(error.message, error.userMessage))) },
                { dto -> collector.emit(Resource.Success(dto)) }
            )
        }
    }
}
