package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration

/**
 * Data transfer object encapsulating the args for creating the addon.
 * @property [addonManagerDelegate] a reference to an addon delegate
 * @property [displayAddonsConfiguration] additional configuration for the display addons
 * @property [obfuscatedProfileIds] obfuscated profile ids, used to uniquely identify a user
 * @property [obfuscatedPersonaIds] obfuscated Persona Ids, used to uniquely identify a user
 */
data class AddonManagerArgs(
    val addonManagerDelegate: AddonManagerDelegate?,
    val displayAddonsConfiguration: DisplayAddonsConfiguration?,
    val obfuscatedProfileIds: Map<ObfuscatedProfileId, String>,
    val obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String>,
)
