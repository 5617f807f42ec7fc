/*
 * Groups a configuration, a session item and session options into one value, with data-class
 * equality, copy and destructuring.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions

internal data class SessionCapabilitiesArgs(
    val configuration: Configuration,
    val sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
)
