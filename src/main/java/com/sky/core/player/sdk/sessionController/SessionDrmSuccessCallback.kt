/*
 * Adapts a function that takes Unit into a callback that always reports SessionDrmSuccess and
 * ignores its argument.
 */
package com.sky.core.player.sdk.sessionController

internal class SessionDrmSuccessCallback(
    private val callback: (SessionDrmResponse) -> Unit,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        callback(SessionDrmResponse.SessionDrmSuccess)
    }
}
