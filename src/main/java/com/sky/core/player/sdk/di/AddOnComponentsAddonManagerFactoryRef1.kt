/*
 * Holds a Kodein type token for a factory function type that builds an AddonManager from nine
 * arguments.
 */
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
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps the whole function type at runtime, including both map key types
 * and the nullable delegate and metadata parameters.
 */
private class AddOnComponentsAddonManagerFactoryRef1 : TypeReference<(DeviceContext, ContextWrapper, OkHttpClient, AddonFactoryConfiguration, Map<ObfuscatedProfileId, String>, Map<ObfuscatedPersonaId, String>, String, AddonManagerDelegate?, PlayerMetadata?) -> AddonManager>()
