/*
 * Passes the ad breaks of a Ready progress update to the manager for playback start, but only when
 * the session contains a DynamicPlaybackStartAddon.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress

internal class PlaybackStartAdDispatcher(
    private val manager: AddonManagerImpl,
) {
    fun dispatch(progress: AdsFetchProgress) {
        if (progress is AdsFetchProgress.Ready) {
            val playbackStartAddon =
                manager.currentSession.addons
                    .asSequence()
                    .mapNotNull { it as? DynamicPlaybackStartAddon }
                    .firstOrNull()
            // The addon only gates the call and is never invoked itself; Fetching updates never
            // reach this point.
            if (playbackStartAddon != null) {
                manager.dispatchAdBreaksForPlaybackStart(progress.adBreakResponse.adBreakDataHolder.adBreaks)
            }
        }
    }
}
