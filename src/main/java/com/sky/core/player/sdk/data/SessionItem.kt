package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * Sealed, so a when over SessionItem can be exhaustive. Subclasses may override assetType.
 */
sealed class SessionItem(
    open val assetType: PlaybackType
)
