/*
 * Pairs a default preference screen id with a post URL string.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding needs both fields.
 */
@Serializable
@Keep
data class DefaultScreenId(
    val defaultScreen: PreferenceScreenId,
    val postUrl: String
)
