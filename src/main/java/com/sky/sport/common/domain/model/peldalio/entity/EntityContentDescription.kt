/*
 * Serializable trio of strings for an entity: following, unfollowing and entity text.
 */
package com.sky.sport.common.domain.model.peldalio.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EntityContentDescription(
    val following: String,
    val unfollowing: String,
    val entity: String,
)
