/*
 * Serializable pair of a BackgroundColor and a font string; NavigationHeaderTheme nests it as
 * optional text styling.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NavigationHeaderTextTheme(
    val color: BackgroundColor,
    val font: String,
)
