/*
 * Saves preference ids at a given URL, returning either a BFF error or the success response.
 */
package com.sky.sport.jalvelia.data

import arrow.core.Either

import com.sky.sport.common.domain.BffError

interface SavingPreferencesService {
    suspend fun preferencesSavingService(
        url: String,
        ids: PreferenceIds,
    ): Either<BffError, PreferencesSuccessResponse>
}
