/*
 * Posts the followed entity ids to a given URL and reports the outcome as a cold Flow of Resource
 * values. Each collection checks connectivity and calls SavingPreferencesService with the ids
 * wrapped in PreferenceIds. It then turns the Either result, or any thrown error, into a Success
 * or an Error. flowOn runs this work on the injected ioDispatcher.
 */
package com.sky.sport.jalvelia.repository

import arrow.core.Either
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.data.PreferencesSuccessResponse
import com.sky.sport.jalvelia.data.PreferenceIds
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
     * Without a connection NoInternet is emitted and the service is not called. A Left from the
     * service becomes a BfFError, and anything thrown upstream becomes BfFUnreachable.
     */
    override fun postPreferenceIds(url: String, ids: List<String>): Flow<Resource<ErrorType, PreferencesSuccessResponse?>> =
        flow<Resource<ErrorType, PreferencesSuccessResponse?>> {
            // The when treats null as the no-connection case, so the service is never reached
            // offline. If a caught error has no message, the url becomes the BfFUnreachable text
            // instead.
            when (val result =
                if (!connectivityChecker.isInternetConnected()) null else {
                    savingPreferencesService.preferencesSavingService(
                        url,
                        PreferenceIds(
                            following = ids
                        )
                    )
                }) {
                is Either.Right -> {
                    emit(Resource.Success(result.value))
                }

                is Either.Left -> {
                    // Both the message and the userMessage of the Left value are carried into the
                    // error.
                    emit(Resource.Error(ErrorType.BfFError(result.value.message, result.value.userMessage)))
                }

                null -> emit(Resource.Error(ErrorType.NoInternet()))
            }
        }.catch { error ->
            emit(Resource.Error(ErrorType.BfFUnreachable(error.message ?: url)))
        }.flowOn(
            ioDispatcher
        ) // Flow context for this repository
}
