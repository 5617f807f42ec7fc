/*
 * Logs a thrown error as a warning, then emits one BfFUnreachable error resource built from the
 * error's message to the given collector.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.Screen
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.FlowCollector

class UnreachableErrorResourceEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ErrorType, Screen>>,
        error: Throwable,
    ) {
        Log.w(error)
        // A null message is turned into the text "null" by toString.
        val bffError =
            Resource.Error(
                ErrorType.BfFUnreachable(
                    error.message.toString(),
                ),
            )
        collector.emit(bffError)
    }
}
