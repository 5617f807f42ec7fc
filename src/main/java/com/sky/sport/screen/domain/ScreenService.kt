/*
 * Declares suspend fetches of three screen kinds by URL, each returning a BffError on the left or
 * the decoded screen on the right.
 */
package com.sky.sport.screen.domain

import androidx.annotation.Keep
import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen

@Keep
interface ScreenService {
    suspend fun screen(url: String): Either<BffError, Screen>
    suspend fun webScreen(url: String): Either<BffError, WebScreen>
    suspend fun preferenceSearchScreens(url: String): Either<BffError, EntityPreferenceScreen>
}
