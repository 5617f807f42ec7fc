/*
 * Callback receiving a list of live preroll VMAP ad breaks.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

internal interface LivePrerollAdRepositoryListener {
    fun onLivePrerollDataReceived(livePrerollAdBreaks: List<VmapAdBreak>)
}
