/*
 * Serializable top navigation colours: the background is required, and the line, text, active-line
 * and overlay values stay null when absent from the data.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TopNavTheme(
    val backgroundColor: BackgroundColor,
    val lineColor: String? = null,
    val text: Text? = null,
    val activeLineColor: BackgroundColor? = null,
    val backgroundOverlayColor: BackgroundColor? = null
)
