/*
 * Stands in for the preferences saving service and answers every save request with a success that
 * carries empty analytics. The answer comes after a configurable delay on the given dispatcher.
 */
package com.sky.sport.jalvelia.data

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MockSavingPreferencesService(
    @JvmField val simulatedNetworkDelayMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
) : SavingPreferencesService {

    /**
     * Returns true only for a non-empty list, and preferencesSavingService does not call it.
     */
    fun loadPreferenceIds(ids: List<String>) = ids.isNotEmpty()

    override suspend fun preferencesSavingService(
        url: String,
        ids: PreferenceIds
    ): Either<BffError, PreferencesSuccessResponse> {

        // The delay suspends on ioDispatcher, and a delay of zero or less returns without waiting.
        return withContext(ioDispatcher) {
            // Simulates the latency of a real network call
            delay(simulatedNetworkDelayMillis)
            // This always succeeds, whatever the url and ids are.
            Either.Right(PreferencesSuccessResponse(analytics = com.sky.sport.analytics.domain.Analytics.EMPTY))
        }

    }
}
