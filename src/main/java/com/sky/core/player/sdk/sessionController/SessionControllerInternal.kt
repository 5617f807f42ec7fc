/*
 * Adds shutdown and stop to the public SessionController for internal callers.
 */
package com.sky.core.player.sdk.sessionController

internal interface SessionControllerInternal : SessionController {
    fun shutdown()

    fun stop()
}
