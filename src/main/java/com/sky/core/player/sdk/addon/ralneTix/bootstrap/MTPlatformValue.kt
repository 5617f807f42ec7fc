/*
 * Internal top-level string constant, shared within the bootstrap package as-is.
 */
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

internal val MTPlatformValue = "NjE2ZTY0"
