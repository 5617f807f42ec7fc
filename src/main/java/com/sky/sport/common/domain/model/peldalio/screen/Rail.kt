/*
 * Holds the ordered components of a preference selection rail; if the items field is absent, it
 * decodes to an empty list.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("setup-preferences:select:rail")
@Keep
@Serializable
data class Rail(
        val items: List<Component> = emptyList()
)
