package app.welvazo.streamselector

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Prints the failure and emits it as an unreachable error
 */
suspend fun FlowCollector<Resource<ErrorType, StreamSelectorContent>>.StreamSelectorErrorHandler(
    error: Throwable
) {
    println(error)
    // A null message becomes the text "null" through toString, so the error always carries a
    // string.
    emit(Resource.Error(ErrorType.BfFUnreachable(error.message.toString())))
}
