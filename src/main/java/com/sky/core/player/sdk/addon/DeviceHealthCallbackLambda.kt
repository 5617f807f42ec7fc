/*
 * Delivers one device health reading to an addon for kind 0, and otherwise to a player engine item
 * listener.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

class DeviceHealthCallbackLambda(
    private val health: DeviceHealth,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * A target of the wrong type for its kind throws ClassCastException.
     */
    override fun invoke(target: Any) {
        when (kind) {
            0 -> (target as Addon).onDeviceHealthUpdate(health)
            else -> (target as PlayerEngineItemListener).onDeviceHealthEventReceived(health)
        }
    }
}
