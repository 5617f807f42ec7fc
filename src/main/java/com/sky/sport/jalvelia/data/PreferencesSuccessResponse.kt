/*
 * Serializable body of a successful preferences save, holding only its analytics.
 */
package com.sky.sport.jalvelia.data

import androidx.annotation.Keep

import com.sky.sport.analytics.domain.Analytics

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PreferencesSuccessResponse(
    val analytics: Analytics
)
