/*
 * Lists the enabled design-system components; a missing list deserializes as empty, not null.
 */
package com.sky.sport.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DesignSystem(
    val enabledComponents: List<EnabledComponents> = emptyList(),
)
