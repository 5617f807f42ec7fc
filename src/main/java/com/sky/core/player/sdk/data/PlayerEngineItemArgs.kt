/*
 * Groups a video view, Capabilities and a Configuration; unlike PlayerEngineArgs, every field must
 * be given and none defaults.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.ui.VideoCoreView
import com.sky.core.player.sdk.util.Capabilities

data class PlayerEngineItemArgs(
    val videoPlayerView: VideoCoreView,
    val capabilities: Capabilities,
    val configuration: Configuration
)
