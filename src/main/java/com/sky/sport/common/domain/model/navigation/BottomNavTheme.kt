/*
 * Serializable bottom navigation styling that groups a background colour, an icon and a text
 * style; @Keep keeps the class from being stripped or renamed by code shrinking.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BottomNavTheme(val backgroundColor: BackgroundColor, val icon: Icon, val text: Text)
