package peldalio.save

import com.sky.sport.common.domain.Resource
import com.sky.sport.jalvelia.di.getPreferencesSuccessResponse
import kotlinx.coroutines.flow.FlowCollector

// Success-path emitter with no captured state. Used for: explicit-prefs save flow.
class SavePreferencesSuccessEmitter {

    /**
     * Emits exactly one Success carrying the shared preferences success response, and nothing
     * else.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<Any?>>) {
        collector.emit(Resource.Success(getPreferencesSuccessResponse()))
    }
}
