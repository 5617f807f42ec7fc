/*
 * Wraps the session's values in one named Kodein module: the caller passes the device and context,
 * the HTTP client, the app configuration, the id maps, the delegate, the player metadata and the
 * buffer limit, and the bindings object built from them supplies the module's init block.
 */
package com.sky.core.player.sdk.addon.di

import app.di5.CoreAddonBindings
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.sdk.common.ContextWrapper
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient
import org.kodein.di.DI

/**
 * The add-on injector's core module: the session's values and the core add-on bindings (CoreAddonBindings), with
 * [via] as the injector the bound add-on parts are made with.
 */
internal object CoreAddonModule {
    /**
     * Each call builds a new module, and the arguments reach CoreAddonBindings in the order
     * declared here, so adding or reordering a parameter means changing both lists together.
     * Nullable values such as the DRM id, delegate and metadata are passed on unchanged.
     */
    fun module(
        deviceContext: DeviceContext,
        contextWrapper: ContextWrapper,
        okHttpClient: OkHttpClient,
        appConfiguration: AppConfiguration,
        obfuscatedProfileIds: Map<ObfuscatedProfileId, String>,
        obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String>,
        drmDeviceId: String?,
        addonManagerDelegate: WeakReference<AddonManagerDelegate?>?,
        playerMetadata: PlayerMetadata?,
        bufferLimit: Int,
        via: AddonInjector,
    ): DI.Module = DI.Module(
        name = "CoreAddonModule",
        init = CoreAddonBindings(
            deviceContext, contextWrapper, okHttpClient, appConfiguration, obfuscatedProfileIds, obfuscatedPersonaIds,
            drmDeviceId, addonManagerDelegate, playerMetadata, bufferLimit, via,
        ),
    )
}
