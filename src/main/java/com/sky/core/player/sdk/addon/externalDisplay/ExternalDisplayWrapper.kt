/*
 * Entry point to start, re-check and shut down external display detection.
 */
package com.sky.core.player.sdk.addon.externalDisplay

interface ExternalDisplayWrapper{
    fun checkForExternalDisplay()
    fun shutdown()
    fun start(callback: ExternalDisplayCallback)
}
