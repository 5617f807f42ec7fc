/*
 * Suspending call that loads a Screen for a URL, returning Either a BffError or the Screen.
 */
package com.sky.sport.screen.domain

import androidx.annotation.Keep

import arrow.core.Either

import com.sky.sport.common.domain.BffError

@Keep
interface RecommendationsService {
    suspend fun recommendations(url: String): Either<BffError, Screen>
}
