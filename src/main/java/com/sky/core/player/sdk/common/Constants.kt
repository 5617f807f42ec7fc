/*
 * Shared player constants; LIVE_POSITION is the fixed Long value -1.
 */
package com.sky.core.player.sdk.common

object Constants {
    const val LIVE_POSITION: Long = -1
}
