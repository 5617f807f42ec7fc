/*
 * Emits one success resource wrapping the shared preferences response to the supplied collector,
 * then returns.
 */
package peldalio.save

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.di.preferencesSuccessResponse
import kotlinx.coroutines.flow.FlowCollector

// Alternative success-path emitter (same behaviour as [SavePreferencesSuccessEmitter]).
class SavePreferencesSuccessEmitterAlt {

    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, Any?>>) {
        // Only a success result is sent; this emitter never produces loading or error states.
        collector.emit(Resource.Success(preferencesSuccessResponse))
    }
}
