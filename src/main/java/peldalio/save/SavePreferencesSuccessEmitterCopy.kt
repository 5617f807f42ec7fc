/*
 * Sends a single success resource holding the shared preferences response to the given collector.
 */
package peldalio.save

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.di.preferencesSuccessResponse
import kotlinx.coroutines.flow.FlowCollector

// Another success-emitter copy.
class SavePreferencesSuccessEmitterCopy {

    /**
     * Suspends until the collector has consumed the emitted value.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, Any?>>) {
        collector.emit(Resource.Success(preferencesSuccessResponse))
    }
}
