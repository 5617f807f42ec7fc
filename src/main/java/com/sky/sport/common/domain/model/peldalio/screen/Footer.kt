/*
 * Holds a footer's button components for kotlinx serialization under the serial name "footer";
 * missing items decode as an empty list.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName(value = "footer")
data class Footer(
    val items: List<ButtonComponent> = emptyList()
)
