/*
 * Serializable wrapper for one url; @SerialName sets "link" as the class's type name when it is
 * serialized polymorphically.
 */
package com.sky.sport.common.domain.model.peldalio.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("link")
data class EntityIconScreenLink(
    val url: String,
)
