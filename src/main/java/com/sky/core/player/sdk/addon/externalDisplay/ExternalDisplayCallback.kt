/*
 * It is notified when an external display connects or disconnects, and ExternalDisplayAddon
 * implements it.
 */
package com.sky.core.player.sdk.addon.externalDisplay

public interface ExternalDisplayCallback {
    public fun onExternalDisplayConnected()
    public fun onExternalDisplayDisconnected()
}
