/*
 * Bundles configuration, session options and metadata with a callback that takes an OvpException
 * and returns nothing.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.exception.OvpException

data class SessionContentManagerArgs(
    val configuration: Configuration,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    val onOvpError: (OvpException) -> Unit
)
