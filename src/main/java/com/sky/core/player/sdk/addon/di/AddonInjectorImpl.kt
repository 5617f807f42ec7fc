/*
 * Builds the Kodein container that core add-ons resolve their dependencies from, using the device,
 * network, configuration and player values passed in. The constructor arguments go into
 * CoreAddonModule.module, with this injector passed as `via`, and the result is kept in a public
 * field. `di` is then built by running AddonInjectorModule with this injector. Kotlin runs
 * property initializers in declaration order, so coreAddonModule is already set when that runs.
 * Moving it below `di` would leave it null at that point.
 */
package com.sky.core.player.sdk.addon.di

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.sdk.common.ContextWrapper
import app.di5.AddonInjectorModule
import okhttp3.OkHttpClient
import org.kodein.di.DI
import java.lang.ref.WeakReference

/** DI injector for the core add-ons, built on top of the core add-on module. */
internal class AddonInjectorImpl(
    deviceContext: DeviceContext,
    contextWrapper: ContextWrapper,
    okHttpClient: OkHttpClient,
    appConfiguration: AppConfiguration,
    obfuscatedProfileIds: Map<ObfuscatedProfileId, String>,
    obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String>,
    drmDeviceId: String? = null,
    addonManagerDelegate: WeakReference<AddonManagerDelegate?>?,
    playerMetadata: PlayerMetadata? = null,
    bufferLimit: Int = 10
) : AddonInjector {

    @JvmField
    val coreAddonModule = CoreAddonModule.module(
        deviceContext = deviceContext,
        contextWrapper = contextWrapper,
        okHttpClient = okHttpClient,
        appConfiguration = appConfiguration,
        obfuscatedProfileIds = obfuscatedProfileIds,
        obfuscatedPersonaIds = obfuscatedPersonaIds,
        drmDeviceId = drmDeviceId,
        addonManagerDelegate = addonManagerDelegate,
        playerMetadata = playerMetadata,
        bufferLimit = bufferLimit,
        via = this
    )

    /**
     * Built once per injector by [AddonInjectorModule]: the core add-on module and the add-on modules it installs.
     */
    override val di: DI = DI(init = AddonInjectorModule(this))

    /**
     * This and diTrigger below re-declare the inherited AddonInjector defaults without changing
     * them.
     */
    override val diContext get() = super.diContext

    override val diTrigger
        get() = super.diTrigger
}
