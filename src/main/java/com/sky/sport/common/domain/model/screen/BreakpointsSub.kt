/*
 * Serializable model holding three TileSpan values, one each for hero, inline and vertical.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BreakpointsSub(
    val hero: TileSpan,
    val inline: TileSpan,
    val vertical: TileSpan,
)
