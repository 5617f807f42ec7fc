package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.AddonName

data class SessionMetadata @JvmOverloads constructor(
        /**
         * Asset metadata (source/playable) to configure the current asset
         */
        val assetMetadata: AssetMetadata? = null,
        /**
         * User metadata for ad tracking
         */
        val userMetadata: UserMetadata? = null,
    /**
     * Provide profile Id to ad partners using any of the supported formats.
     */
        val obfuscatedProfileIds: Map<ObfuscatedProfileId, String> = mapOf(),
        /**
         * Provide persona Id to ad partners using any of the supported formats.
         */
        val obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String> = mapOf(),
        /**
         * Stores (key, value) user metadata information. Supports a tree map of key-value pairs (eg. "country":"UK").
         * Allows for n levels (eg. "title" {"title": {"id":"something"}}).
         */
        val userInfo: Map<String, Any?>? = null,
        /**
         * Custom properties for analytics (optional).
         */
        val analyticsCustomProperties: Map<AddonName, Map<String, Any?>>? = null,
) {
    /**
     * This alias has no backing field. It always mirrors userMetadata and takes no part in equals,
     * copy or componentN.
     */
    @Deprecated(message = "use userMetadata instead", replaceWith = ReplaceWith("userMetadata"))
    val clientAdsConfig: UserMetadata?
        get() = userMetadata
}
