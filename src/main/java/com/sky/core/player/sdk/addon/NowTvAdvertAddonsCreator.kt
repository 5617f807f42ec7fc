/*
 * Builds the advert addons for a playback from an AdvertisingConfiguration. The client-side path
 * returns an ad-break policy addon and a Freewheel addon, but only when a Freewheel configuration
 * is set. The server-side path asks the SSAI provider for the playback type's configuration and
 * builds a RalneTix addon plus an ad-break policy addon, but only for RalneTix account info. Both
 * paths return an empty list, never null, when their configuration is absent. Ad-break rules take
 * their values from the optional ad-break policy configuration, or fall back to default
 * AdBreakSeekRules when it is null.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddonImpl
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakSeekRules
import com.sky.core.player.sdk.addon.freewheel.FreewheelAddon
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAddon
import com.sky.core.player.sdk.addon.ralneTix.provider.MTServiceProviderImpl

internal class NowTvAdvertAddonsCreator(
    private val addonFactoryConfiguration: AddonFactoryConfiguration,
    private val injector: AddonInjector
) : AdvertAddonsCreator {

    /**
     * Used by the SSAI path. With a policy configuration, ignoreWatchedFlag is fixed to false
     * whatever the configuration holds, and only the playback threshold is copied from it.
     */
    private fun createAdBreakRulesAddOn(advertisingConfig: AdvertisingConfiguration): AdBreakPolicyAddon =
        AdBreakPolicyAddonImpl(
            advertisingConfig.adBreakPolicyConfiguration?.let {
                AdBreakSeekRules(
                    ignoreWatchedFlag = false,
                    contentPlaybackThreshold = it.contentPlaybackThresholdInSeconds
                )
            } ?: AdBreakSeekRules()
        )

    /**
     * Used by the CSAI path. Unlike createAdBreakRulesAddOn, it copies both the threshold and
     * ignoreWatchedFlag from the configuration.
     */
    private fun getAdsRulesByConfiguration(advertisingConfig: AdvertisingConfiguration) =
        advertisingConfig.adBreakPolicyConfiguration?.let {
            AdBreakSeekRules(
                contentPlaybackThreshold = it.contentPlaybackThresholdInSeconds,
                ignoreWatchedFlag = it.ignoreWatchedFlag
            )
        } ?: AdBreakSeekRules()

    private fun ssaiRalneTixAddons(
        advertisingConfig: AdvertisingConfiguration,
        accountInfo: SSAIConfiguration.RalneTix.AccountInfo
    ): List<Addon> =
        advertisingConfig.run {
            // The service provider is built from the same accountInfo and injector that the
            // RalneTix addon receives.
            val serviceProvider = MTServiceProviderImpl(accountInfo, injector)
            listOf(
                RalneTixAddon(
                    configuration = accountInfo,
                    preferredMediaType = preferredMediaType,
                    injector = injector,
                    serviceProvider = serviceProvider
                ),
                createAdBreakRulesAddOn(advertisingConfig)
            )
        }

    /**
     * The takeIf guard is what makes the later !! on freewheelConfiguration hold. Without a
     * Freewheel configuration, neither the Freewheel addon nor the ad-break policy addon is
     * created.
     */
    override fun getCSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration): List<Addon> =
        advertisingConfig
            .takeIf { it.freewheelConfiguration != null }
            ?.let {
                listOf(
                    AdBreakPolicyAddonImpl(getAdsRulesByConfiguration(advertisingConfig)),
                    FreewheelAddon(
                        it.freewheelConfiguration!!,
                        it.freewheelBootstrapTimeout,
                        it.freewheelImpressionTimeout,
                        it.preferredMediaType,
                        injector
                    )
                )
            }.orEmpty()

    /**
     * Only RalneTix account info produces addons. A missing provider, a null configuration, or
     * any other SSAI type yields an empty list.
     */
    override fun getSSAIAdvertAddons(
        advertisingConfig: AdvertisingConfiguration,
        playbackType: CommonPlaybackType
    ): List<Addon> =
        advertisingConfig
            .ssaiConfigurationProvider
            ?.configurationForType(playbackType)
            ?.let { config ->
                when (config) {
                    is SSAIConfiguration.RalneTix.AccountInfo -> ssaiRalneTixAddons(
                        advertisingConfig,
                        config
                    )

                    else -> emptyList()
                }
            }.orEmpty()
}
