package peldalio.save

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.di.preferencesSuccessResponse
import kotlinx.coroutines.flow.FlowCollector

// Success-path emitter with no captured state. Used for: explicit-prefs save flow.
class SavePreferencesSuccessEmitter {

    /**
     * Emits exactly one Success carrying the shared preferences success response, and nothing
     * else.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, Any?>>) {
        collector.emit(Resource.Success(preferencesSuccessResponse))
    }
}
