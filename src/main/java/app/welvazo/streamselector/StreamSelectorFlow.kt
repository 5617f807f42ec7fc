/*
 * Builds one stream selector result and emits it to the given collector: when offline it emits a
 * NoInternet error without calling the service, otherwise it folds the service result into an
 * error or success resource.
 */
package app.welvazo.streamselector

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.welvazo.network.streamSelector.NetworkStreamSelectorRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stream selector content, or an error when offline or when the request fails
 */
suspend fun StreamSelectorFlow(
    collector: FlowCollector<Resource<ErrorType, StreamSelectorContent>>,
    isConnected: Boolean,
    repository: NetworkStreamSelectorRepository,
    contentId: String
) {
    val streamData = when {
        !isConnected -> Resource.Error(ErrorType.NoInternet())
        else -> repository.streamSelectorService.fetchStreamSelectorContent(contentId)
            .fold(
                { error ->
                    val (code, message) = error
                    // The service failure is destructured into a code and message, which go into
                    // BfFError unchanged.
                    Resource.Error(ErrorType.BfFError(code, message))
                },
                { content -> Resource.Success(content) }
            )
    }

    collector.emit(streamData)
}
