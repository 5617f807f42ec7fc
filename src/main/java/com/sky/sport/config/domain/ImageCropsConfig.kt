/*
 * Holds one server URL string as serializable, Compose-stable configuration data.
 */
package com.sky.sport.config.domain

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

@Stable
@Serializable
@Keep
data class ImageCropsConfig(
    val serverURL: String,
)
