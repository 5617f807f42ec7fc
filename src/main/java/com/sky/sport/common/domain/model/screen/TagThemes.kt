/*
 * Decodes a tag theme object whose name field holds a TagThemeName wire name.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TagThemes(
    val name: TagThemeName
)
