/*
 * Answers whether 4K is permitted; every instance answers true.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlaybackType

internal class PerAssetTypeMaxVideoFormat(playbackType: PlaybackType) {

    fun is4kAllowedForPlaybackType(): Boolean {
        return true
    }
}
