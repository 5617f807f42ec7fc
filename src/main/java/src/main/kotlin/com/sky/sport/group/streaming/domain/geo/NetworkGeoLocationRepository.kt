package com.sky.sport.group.streaming.domain.geo

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.group.streaming.BuildConfig

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NetworkGeoLocationRepository(
    private val initService: InitService,
    private val ioDispatcher: CoroutineDispatcher,
    private val connectivityChecker: ConnectivityChecker
) : GeoLocationRepository {
    override fun returnGeoLocation(): Flow<Resource<Any, InitResponse>> {
        // Emits exactly one value. Any exception, including a rethrown parse failure, is turned
        // into UnknownError by catch, and the work runs on ioDispatcher.
        return flow {
            // When offline, no request is made and only NoNetworkError is emitted.
            if (connectivityChecker.isOnline()) {
                initService.fetchInitResponse(BuildConfig.PLATFORM_INIT_URL).fold(
                    {
                        emit(Resource.ServiceError(it))
                    },
                    {
                        emit(Resource.Success(it))
                    }
                )
            } else {
                emit(Resource.NoNetworkError)
            }
        }.catch { error: Throwable ->
            emit(Resource.UnknownError(Throwable(error)))
        }.flowOn(ioDispatcher)
    }
}
