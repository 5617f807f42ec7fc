/*
 * Serializable colour and text styling for a navigation header, nesting NavigationHeaderTextTheme
 * for the text.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

/**
 * Only backgroundColor is required; the four other fields default to null, so decoded input may
 * leave them out.
 */
@Serializable
@Keep
data class NavigationHeaderTheme(
    val backgroundColor: BackgroundColor,
    val textColor: String? = null,
    val text: NavigationHeaderTextTheme? = null,
    val backIconColor: String? = null,
    val backIconBackgroundColor: String? = null,
)
