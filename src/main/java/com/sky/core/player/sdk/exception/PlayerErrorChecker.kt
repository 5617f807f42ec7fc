/*
 * Lets callers decide whether a 4k SDR asset error is retried.
 */
package com.sky.core.player.sdk.exception

interface PlayerErrorChecker {
    fun shouldRetryOn4kSdrAssetError(error: PlayerError): Boolean = false
}
