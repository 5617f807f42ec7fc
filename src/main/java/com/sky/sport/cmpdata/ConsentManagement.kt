/*
 * Serializable wrapper that nests the required Sourcepoint settings under the sourcepoint key.
 */
package com.sky.sport.cmpdata

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ConsentManagement(
    val sourcepoint: BffSourcepoint
)
