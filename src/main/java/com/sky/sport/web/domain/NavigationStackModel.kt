/*
 * Serializable record pairing a URL, empty by default, with required analytics data.
 */
package com.sky.sport.web.domain

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NavigationStackModel(
    val url: String = "",
    val analytics: Analytics
)
