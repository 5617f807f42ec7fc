package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * Represents an item for which OVP details can be fetched
 * @property contentId The unique identifier for the item
 * @property providerVariantId The provider variant identifier, can be null
 * @property assetType The type of the item
 * @property pin The PIN for the asset, can be null
 * @property isPinOverride Indicates if a pin override action is required
 */
data class OvpSessionItem(
    val contentId: String,
    val providerVariantId: String? = null,
    override val assetType: PlaybackType,
    val pin: String? = null,
    val isPinOverride: Boolean = false,
    val hdcpEnabled: Boolean? = null
) : SessionItem(assetType)
