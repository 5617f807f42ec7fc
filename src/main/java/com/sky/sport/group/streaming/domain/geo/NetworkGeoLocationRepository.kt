package com.sky.sport.group.streaming.domain.geo

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.group.streaming.BuildConfig

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NetworkGeoLocationRepository(
    internal val initService: InitService,
    private val ioDispatcher: CoroutineDispatcher,
    internal val connectivityChecker: ConnectivityChecker
) : GeoLocationRepository {
    override fun returnGeoLocation(): Flow<Resource<Any, InitResponse>> {
        // Emits exactly one value. Any exception, including a rethrown parse failure, is turned
        // into an Error by catch, and the work runs on ioDispatcher.
        return flow {
            // When offline, no request is made and only a NoInternet error is emitted.
            if (connectivityChecker.isInternetConnected()) {
                initService.fetchInitResponse(BuildConfig.PLATFORM_INIT_URL).fold(
                    {
                        emit(Resource.Error(it))
                    },
                    {
                        emit(Resource.Success(it))
                    }
                )
            } else {
                emit(Resource.Error(ErrorType.NoInternet()))
            }
        }.catch { error: Throwable ->
            emit(Resource.Error(Throwable(error)))
        }.flowOn(ioDispatcher)
    }

    // The country code of the first geo location; anything but a success is an IOException.
    override suspend fun getCountryCode(): String =
        when (val resource = returnGeoLocation().first()) {
            is Resource.Success -> resource.data.geoip.countryCode
            else -> throw IOException("No geo location: $resource")
        }
}
