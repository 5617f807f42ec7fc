package app.geo.init

import arrow.core.Either
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.group.streaming.domain.geo.InitResponse
import com.sky.sport.group.streaming.domain.geo.NetworkGeoLocationRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the fetched [InitResponse] as a resource, or an error when there is no internet
 * connection or the fetch fails.
 */
suspend fun FlowCollector<Resource<Any, InitResponse>>.InitResponseFlowLambda(
    repository: NetworkGeoLocationRepository
) {
    // Connectivity is checked first so that no fetch is attempted offline; the return stops a
    // second emission.
    if (!repository.connectivityChecker.isInternetConnected()) {
        emit(Resource.Error(ErrorType.NoInternet()))
        return
    }

    // Exactly one resource is emitted: success for Right, error for Left.
    emit(when (val either = repository.initService.fetchInitResponse("https://init.example/")) {
        is Either.Right -> Resource.Success(either.value)
        is Either.Left -> Resource.Error(Throwable(either.value))
    })
}
