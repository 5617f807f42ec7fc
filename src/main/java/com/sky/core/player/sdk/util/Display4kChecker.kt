package com.sky.core.player.sdk.util

/**
 * Tells whether the default display runs a 4K mode.
 */
interface Display4kChecker {
    fun isDisplay4kCapable(): Boolean
}
