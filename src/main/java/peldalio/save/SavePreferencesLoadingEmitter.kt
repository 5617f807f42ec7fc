package peldalio.save

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.FlowCollector

// Loading-state emitter. Used for: explicit-prefs save flow.
class SavePreferencesLoadingEmitter {

    /**
     * Emits only Resource.Loading, with no payload, then returns.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, Any?>>) {
        collector.emit(Resource.Loading)
    }
}
