/*
 * Serializable text theme that pairs a polymorphic BackgroundColor with an optional font name,
 * which is null when absent.
 */
package com.sky.sport.common.domain.model.welvazo

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WelvaZoTextTheme(
    @Polymorphic
    val color: BackgroundColor,
    val font: String? = null
)
