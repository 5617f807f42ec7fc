/*
 * This is the contract for an external display detector, with start and stop hooks, callback setup
 * and teardown, and an on-demand check.
 */
package com.sky.core.player.sdk.addon.externalDisplay

public interface ExternalDisplayCheck {
    public fun onStart()
    public fun onStop()
    public fun setup(callback: ExternalDisplayCallback)
    public fun tearDown()

    public fun checkForExternalDisplay()
}
