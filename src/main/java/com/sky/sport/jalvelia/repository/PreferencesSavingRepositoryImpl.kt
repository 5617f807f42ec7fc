package com.sky.sport.jalvelia.repository

import com.sky.sport.common.domain.AnyErrorPolicy
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.data.PreferencesSuccessResponse
import com.sky.sport.jalvelia.data.SavePreferencesRequestBody
import com.sky.sport.jalvelia.data.SavingPreferencesService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class PreferencesSavingRepositoryImpl(
    private val savingPreferencesService: SavingPreferencesService,
    private val connectivityChecker: ConnectivityChecker,
    private val ioDispatcher: CoroutineDispatcher
) : PreferencesSavingRepository {
    /**
     * The service call runs inside checkConnectivity, and its Resource is re-emitted as-is.
     * Anything thrown upstream becomes a Failure. Throwables that are not ErrorType map to
     * HttpError.UNKNOWN.
     */
    override fun postPreferenceIds(url: String, ids: List<String>): Flow<Resource<ErrorType, PreferencesSuccessResponse?>> =
        flow {
            when (val result =
                connectivityChecker.checkConnectivity(AnyErrorPolicy.Default) {
                    savingPreferencesService.postPreferences(
                        url,
                        SavePreferencesRequestBody(
                            entitiesSelected = ids
                        )
                    )
                }) {
                is Resource.Success -> {
                    emit(Resource.Success(result.data))
                }

                is Resource.Failure -> {
                    emit(Resource.Failure(result.reason))
                }
            }
        }.catch { error ->
            // Map any thrown error to a failure
            emit(Resource.Failure(error as? ErrorType ?: ErrorType.HttpError.UNKNOWN))
        }.flowOn(
            ioDispatcher
        ) // Flow context for this repository
}
