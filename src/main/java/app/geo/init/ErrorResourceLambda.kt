package app.geo.init

import com.sky.sport.common.domain.Resource
import com.sky.sport.group.streaming.domain.geo.InitResponse
import kotlinx.coroutines.flow.FlowCollector

// Emits the error as the flow's resource.
internal suspend fun FlowCollector<Resource<InitResponse>>.ErrorResourceLambda(e: Throwable) {
    // The type argument is the collector's data type.
    emit(Resource.Error<InitResponse>(e))
}
