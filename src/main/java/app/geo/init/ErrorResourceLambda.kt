package app.geo.init

import com.sky.sport.common.domain.Resource
import com.sky.sport.group.streaming.domain.geo.InitResponse
import kotlinx.coroutines.flow.FlowCollector

// The error resource is created but not emitted.
internal suspend fun FlowCollector<Resource<InitResponse>>.ErrorResourceLambda(e: Throwable) {
    // The type argument is given explicitly because there is no expected type to infer it from.
    Resource.Error<InitResponse>(e)
}
