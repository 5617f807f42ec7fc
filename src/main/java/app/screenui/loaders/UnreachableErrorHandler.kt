/*
 * Logs a throwable and emits it to the collector as a BFF-unreachable error that carries the
 * throwable's message.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.FlowCollector

class UnreachableErrorHandler {

    suspend fun <T> handle(collector: FlowCollector<Resource<ErrorType, T>>, cause: Throwable) {
        Log.w(cause)
        // If the message is null, toString() produces the text "null".
        collector.emit(Resource.Error(ErrorType.BfFUnreachable(cause.message.toString())))
    }
}
