/*
 * Emits a single error resource, carrying a fixed user-facing message, to the given flow
 * collector.
 */
package peldalio.save

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.FlowCollector

// Error-path emitter for the preference-saving flow.
class SavePreferencesErrorEmitter {

    private fun errorMessage() = "There's been an issue saving your preferences, please try again"

    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, Any?>>) {
        // Suspends until the collector has handled the emission.
        collector.emit(
            Resource.Error(ErrorType.BfFError("debug message", errorMessage())),
        )
    }
}
