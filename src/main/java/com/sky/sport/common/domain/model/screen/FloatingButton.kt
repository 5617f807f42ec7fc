/*
 * Holds a floating button's title, url and theme as serializable data, with the serial name
 * "button".
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("button")
@Serializable
@Keep
data class FloatingButton(
    val title: String,
    val url: String,
    val theme: FloatingButtonThemes,
)
