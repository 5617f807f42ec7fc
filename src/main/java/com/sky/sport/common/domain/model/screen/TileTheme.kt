/*
 * Serializable tile styling, with a required title style and background colour; text colour and
 * opacity may be absent from the data and then stay null.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TileTheme(
    val title: Title,
    val backgroundColor: BackgroundColor,
    val textColor: String? = null,
    val backgroundOpacity: Int? = null
) {

    /**
     * Font weight and colour must be present; font may be omitted.
     */
    @Serializable
    @Keep
    data class Title(
        val fontWeight: String,
        val fontColour: String,
        val font: String? = null,
    )
}
