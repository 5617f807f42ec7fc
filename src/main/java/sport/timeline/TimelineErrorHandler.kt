/*
 * Turns a flow failure into one error emission: it prints the cause, then emits BfFUnreachable
 * carrying the cause's message.
 */
package sport.timeline

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.FlowCollector

class TimelineErrorHandler {

    suspend fun FlowCollector<Resource<ErrorType, Any>>.handle(cause: Throwable) {

        println(cause)
        // A null message becomes the text "null", because toString is called on the nullable
        // message.
        emit(
            Resource.Error(ErrorType.BfFUnreachable(cause.message.toString()))
        )
    }
}
