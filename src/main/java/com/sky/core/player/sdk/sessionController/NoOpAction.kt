package com.sky.core.player.sdk.sessionController

/**
 * An action that does nothing.
 */
internal val NoOpAction: () -> Unit = {
    // No OP!
}
