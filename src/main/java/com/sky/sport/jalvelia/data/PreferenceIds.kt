package com.sky.sport.jalvelia.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PreferenceIds(
    val following: List<String>
)
