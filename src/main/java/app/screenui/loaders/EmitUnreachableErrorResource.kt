/*
 * Logs a thrown error as a warning, wraps its message in a BfFUnreachable error resource, and
 * emits that single value to the caller's collector.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.Screen
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.FlowCollector

class EmitUnreachableErrorResource {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ErrorType, Screen>>,
        error: Throwable,
    ) {
        Log.w(error)
        // A null message becomes the text "null" through toString.
        val bffError =
            Resource.Error(
                ErrorType.BfFUnreachable(
                    error.message.toString(),
                ),
            )
        collector.emit(bffError)
    }
}
