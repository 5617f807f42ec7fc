/*
 * Describes one serializable visual theme for WelvaZo content.
 */
package com.sky.sport.common.domain.model.welvazo

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

/**
 * Only backgroundColor must be present when decoding; the other three fields fall back to null.
 */
@Keep
@Serializable
data class WelvaZoTheme(
    val backgroundColor: BackgroundColor,
    val text: WelvaZoTextTheme? = null,
    val backgroundOverlayColor: BackgroundColor? = null,
    val backgroundImageUrl: String? = null
)
