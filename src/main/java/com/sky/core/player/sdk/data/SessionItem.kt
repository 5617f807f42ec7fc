package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * Sealed, so a when over SessionItem can be exhaustive. Subclasses may override assetType.
 */
sealed class SessionItem(
    open val assetType: PlaybackType
) {
    /** The same content: an OVP item whatever PIN it carries now, any other item when it is equal. */
    infix fun isSame(other: SessionItem): Boolean =
        if (this is OvpSessionItem && other is OvpSessionItem) {
            contentId == other.contentId && providerVariantId == other.providerVariantId && assetType == other.assetType
        } else this == other
}
