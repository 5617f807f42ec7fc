/*
 * Holds the arguments of the three delegate callbacks that PrecursorAddonManagerDelegate queues
 * while it has no forwarding delegate, so replayEvents can repeat each call later.
 */
package com.sky.core.player.sdk.prefetch

import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.ads.AdBreakData

internal sealed class AddonManagerDelegateEvent {
    data class PerformAction(val addonManagerAction: AddonManagerAction) : AddonManagerDelegateEvent()
    data class Warning(val code: String, val message: String) : AddonManagerDelegateEvent()
    data class AdBreaks(val adBreaks: List<AdBreakData>) : AddonManagerDelegateEvent()
}
