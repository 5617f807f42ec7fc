package com.sky.core.player.sdk.addon

import app.conviva.bindings.ConvivaModuleBuilder
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.sdk.addon.conviva.ConvivaAddon
import com.sky.core.player.sdk.addon.conviva.di.ConvivaInjector
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryAddon
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayAddon
import com.sky.core.player.sdk.addon.mParticle.MParticleAddon
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.instanceOrNull

/**
 * Builds the addons a session's configuration names, resolving their parts from the injector.
 */
internal class AddonFactory(
    private val configuration: AddonFactoryConfiguration,
    private val injector: AddonInjector,
) {
    /**
     * The non-advertising addons: Conviva, event boundary, mParticle, external display and the
     * customer's own addon configurations, in that order. One whose binding is absent, or an external
     * display addon that is not enabled, is left out.
     */
    fun getAddons(assetType: CommonPlaybackType, sessionOptions: CommonSessionOptions): List<Addon> = buildList {
        configuration.convivaConfiguration?.let { convivaConfiguration ->
            val convivaInjector = ConvivaInjector(convivaConfiguration, injector)
            val convivaDi = DI {
                extend(injector.di)
                ConvivaModuleBuilder(convivaInjector, convivaConfiguration)(this)
            }
            add(convivaDi.direct.instance<ConvivaAddon>())
        }
        configuration.eventBoundaryConfiguration?.let { eventBoundaryConfiguration ->
            injector.di.direct.instanceOrNull<EventBoundaryConfiguration, EventBoundaryAddon>(arg = eventBoundaryConfiguration)?.let(::add)
        }
        if (configuration.mParticleEnabled) {
            injector.di.direct.instanceOrNull<MParticleAddon>()?.let(::add)
        }
        configuration.displayAddonsConfiguration.externalDisplayConfiguration.takeIf { it.enabled }?.let { externalDisplayConfiguration ->
            add(ExternalDisplayAddon(externalDisplayConfiguration, injector))
        }
        configuration.addonConfigurations.forEach { add(it.createAddon(injector.di)) }
    }

    /**
     * The advertising addons for the strategy the configuration picks for [assetType]; none when
     * the session has advertising disabled.
     */
    fun getAdvertisingAddOns(
        assetType: CommonPlaybackType,
        sessionOptions: CommonSessionOptions,
        advertisingConfiguration: AdvertisingConfiguration,
    ): List<Addon> {
        if (!sessionOptions.advertisingEnabled) return emptyList()
        val creator = injector.di.direct.instanceOrNull<AddonFactoryConfiguration, AdvertAddonsCreator>(arg = configuration)
            ?: return emptyList()
        return when (advertisingConfiguration.strategyProvider.strategyForType(assetType)) {
            AdvertisingStrategy.SSAI -> creator.getSSAIAdvertAddons(advertisingConfiguration, assetType)
            AdvertisingStrategy.CSAI -> creator.getCSAIAdvertAddons(advertisingConfiguration)
            AdvertisingStrategy.None -> emptyList()
        }
    }
}
