package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.addon.common.internal.data.CommonPlayerState
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys

/**
 * The when has no else branch, so a new CommonPlayerState value must be mapped here before this
 * compiles.
 */
internal fun CommonPlayerState.toConvivaPlayerState(): String {
    return when (this) {
        CommonPlayerState.STOPPED -> NativeConvivaKeys.PLAYER_STATE_STOPPED
        CommonPlayerState.PLAYING -> NativeConvivaKeys.PLAYER_STATE_PLAYING
        CommonPlayerState.BUFFERING -> NativeConvivaKeys.PLAYER_STATE_BUFFERING
        CommonPlayerState.PAUSED -> NativeConvivaKeys.PLAYER_STATE_PAUSED
        CommonPlayerState.UNKNOWN -> NativeConvivaKeys.PLAYER_STATE_UNKNOWN
    }
}
