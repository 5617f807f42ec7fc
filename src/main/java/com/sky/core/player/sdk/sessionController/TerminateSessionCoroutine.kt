/*
 * Stops the player and marks the session terminated, under the session-initialized mutex.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.util.safeUnlock

internal suspend fun SessionControllerImpl.terminateSession() {
    // Uninitialized sessions are left untouched.
    if (sessionInitialized) {
        sessionInitializedMutex.lock()
        try {
            stopPlayerInMainThreadIfNeeded()
            sessionTerminated = true
        } finally {
            sessionInitializedMutex.safeUnlock()
        }
    }
}
