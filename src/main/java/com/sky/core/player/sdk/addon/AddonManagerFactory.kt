/*
 * Builds the AddonManager by wiring the caller's device, HTTP and profile inputs into an
 * AddonInjectorImpl and handing that injector, with the factory configuration, to
 * AddonManagerImpl.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.common.ContextWrapper

import java.lang.ref.WeakReference

import okhttp3.OkHttpClient

/**
 * Holds no state, so each create call returns a new, independent manager and injector.
 */
internal object AddonManagerFactory {
  /**
   * A null addonManagerDelegate stays null instead of becoming an empty WeakReference, so the
   * injector does not keep a given delegate alive.
   */
  fun create(
    deviceContext: DeviceContext,
    contextWrapper: ContextWrapper,
    okHttpClient: OkHttpClient,
    addonFactoryConfiguration: AddonFactoryConfiguration,
    obfuscatedProfileIds: Map<ObfuscatedProfileId, String>,
    obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String>,
    drmDeviceId: String? = null,
    addonManagerDelegate: AddonManagerDelegate? = null,
    playerMetadata: PlayerMetadata? = null,
  ): AddonManager {
    // The injector takes only appConfiguration from addonFactoryConfiguration, while the manager
    // receives the whole configuration.
    return AddonManagerImpl(
      injector = AddonInjectorImpl(
        deviceContext = deviceContext,
        contextWrapper = contextWrapper,
        okHttpClient = okHttpClient,
        appConfiguration = addonFactoryConfiguration.appConfiguration,
        obfuscatedProfileIds = obfuscatedProfileIds,
        obfuscatedPersonaIds = obfuscatedPersonaIds,
        drmDeviceId = drmDeviceId,
        addonManagerDelegate = addonManagerDelegate?.let { WeakReference(it) },
        playerMetadata = playerMetadata,
      ),
      addonFactoryConfiguration = addonFactoryConfiguration,
    )
  }
}
