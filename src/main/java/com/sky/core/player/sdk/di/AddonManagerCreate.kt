package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.common.ContextWrapper
import okhttp3.OkHttpClient

/**
 * The nine-argument function that creates a session's AddonManager (bound to AddonManagerFactory.create); the DRM
 * device id is always given.
 */
internal typealias AddonManagerCreate = (
    DeviceContext, ContextWrapper, OkHttpClient, AddonFactoryConfiguration, Map<ObfuscatedProfileId, String>,
    Map<ObfuscatedPersonaId, String>, String, AddonManagerDelegate?, PlayerMetadata?,
) -> AddonManager
