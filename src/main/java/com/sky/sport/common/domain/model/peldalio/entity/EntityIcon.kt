/*
 * Serializable pair of icon strings, one light and one dark.
 */
package com.sky.sport.common.domain.model.peldalio.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EntityIcon(
    val light: String,
    val dark: String,
)
