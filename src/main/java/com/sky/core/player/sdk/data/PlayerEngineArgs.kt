/*
 * Groups a video view and Capabilities with an optional user agent and a buffering limit in
 * milliseconds; both optional values default to null.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.ui.VideoCoreView
import com.sky.core.player.sdk.util.Capabilities

data class PlayerEngineArgs(
    val videoPlayerView: VideoCoreView,
    val capabilities: Capabilities,
    val userAgent: String? = null,
    val bufferingLimitInMilliseconds: Long? = null
)
