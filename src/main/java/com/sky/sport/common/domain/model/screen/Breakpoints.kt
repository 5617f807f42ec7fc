/*
 * Holds one BreakpointsSub for each of small, medium and large, and all three are required.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Breakpoints(
    val small: BreakpointsSub,
    val medium: BreakpointsSub,
    val large: BreakpointsSub
)
