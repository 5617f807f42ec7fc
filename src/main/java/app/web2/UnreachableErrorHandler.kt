/*
 * Turns an upstream failure into a single error item on a WebModels flow, logging the cause as a
 * warning first.
 */
package app.web2

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.web.domain.WebModels
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.FlowCollector

class UnreachableErrorHandler {
    suspend fun handle(
        collector: FlowCollector<Resource<ErrorType, WebModels>>,
        cause: Throwable
    ) {
        Log.w(cause)
        // If the cause has no message, toString on null yields the text "null" as the error
        // detail.
        collector.emit(Resource.Error(ErrorType.BfFUnreachable(cause.message.toString())))
    }
}
