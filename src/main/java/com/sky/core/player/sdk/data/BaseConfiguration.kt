package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.addon.SSAIConfigurationProvider
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyConfiguration
import com.sky.core.player.sdk.addon.adobe.AdobeMediaConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration
import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration
import com.sky.core.player.sdk.playerController.PlayerControllerManager
import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient

/**
 * Base class for configurations across different types of content for use with the SDK
 *
 * @property [adBreakPolicyConfiguration] configuration for ad breaks
 * @property [adobeConfiguration] configuration for Adobe analytics
 * @property [advertisingStrategyProvider] providers to determine which ad tech vendors should be used in order.
 * @property [convivaConfiguration] configuration for Conviva
 * @property [eventBoundaryConfiguration] configuration for event boundary
 * @property [freewheelConfiguration] configuration for Freewheel
 * @property [mParticleEnabled] set to use mParticle
 * @property [okHttpClient] OkHttpClient to pass into addons and player
 * @property [playerControllerManagerConfig] the configuration for the player controller manager
 * @property [ssaiConfigurationProvider] the configurations for the server-side ad insertions
 * @property [clientName] the name of the client, default is android-cvsdk
 * @property [applicationData] a data transfer object containing information about the application.
 * @property [bufferingLimitInMilliseconds] configuration for maximum buffering time before reporting an error
 * @property [allowDownloadsOnCellular] if you wish to download content over mobile data
 * @property [analyticsEventsSamplingMilliseconds] time in milliseconds to sample impressions and rendition changes in analytics
 * @property [displayAddonsConfiguration] configuration for any addons that produce display output
 * @property [addonConfigurations] customer specific addon configurations
 * @property [clientInformation] information about the client - proposition and territory
 */

abstract class BaseConfiguration {
    var adBreakPolicyConfiguration: AdBreakPolicyConfiguration? = null
    var adobeConfiguration: AdobeMediaConfiguration? = null
    abstract val defaultAdvertisingStrategyProvider: AdvertisingStrategyProvider
    var advertisingStrategyProvider: AdvertisingStrategyProvider? = null
    var convivaConfiguration: ConvivaConfiguration? = null
    var eventBoundaryConfiguration: EventBoundaryConfiguration? = null
    var freewheelConfiguration: FreewheelConfiguration? = null
    var mParticleEnabled: Boolean = false
    var okHttpClient: OkHttpClient? = null
    var playerControllerManagerConfig: PlayerControllerManager.Config? = null
    var ssaiConfigurationProvider: SSAIConfigurationProvider? = null
    /**
     * Passed to addons as the AppConfiguration client name unless overridden.
     */
    var clientName: String = "android-cvsdk"
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, so it
     * must be set before any code reads it; there is no default.
     */
    var applicationData: ApplicationData by Delegates.notNull()
    /**
     * Defaults to one minute, i.e. 60000 ms.
     */
    var bufferingLimitInMilliseconds: Long = 1.minutes.inWholeMilliseconds
    var allowDownloadsOnCellular: Boolean = true
    /**
     * The type is inferred as Long; 20 seconds gives 20000 ms.
     */
    var analyticsEventsSamplingMilliseconds = 20.seconds.inWholeMilliseconds
    /**
     * The external display addon is on and the display record check off by default; assigning a new
     * DisplayAddonsConfiguration replaces both, so omitted settings lose these defaults.
     */
    var displayAddonsConfiguration = DisplayAddonsConfiguration(
        externalDisplayConfiguration = ExternalDisplayConfiguration(
            enabled = true,
        ),
        displayRecordCheck = false,
    )
    /**
     * Empty by default and handed to the addon factory as is.
     */
    var addonConfigurations: List<AddonConfiguration> = listOf()
    abstract var clientInformation: ClientInformation

    /**
     * A null advertisingStrategyProvider means the subclass default is used, so setting it back to
     * null restores the default rather than disabling advertising.
     */
    internal fun getAdvertisingConfiguration(preferredMediaType: String) = AdvertisingConfiguration(
        preferredMediaType = preferredMediaType,
        strategyProvider = advertisingStrategyProvider ?: defaultAdvertisingStrategyProvider,
        freewheelConfiguration = freewheelConfiguration,
        ssaiConfigurationProvider = ssaiConfigurationProvider,
        adBreakPolicyConfiguration = adBreakPolicyConfiguration,
    )

    /**
     * Reads the abstract clientInformation, so the subclass must have it initialised before this
     * is called; the proposition is converted with toCommon for the shared AppConfiguration.
     */
    internal fun toAddonFactoryConfiguration(isDebug: Boolean, preferredMediaType: String): AddonFactoryConfiguration {
        return AddonFactoryConfiguration(
            advertisingConfiguration = getAdvertisingConfiguration(preferredMediaType),
            appConfiguration = AppConfiguration(
                isDebug,
                clientName,
                clientInformation.territory,
                clientInformation.proposition.toCommon(),
            ),
            displayAddonsConfiguration = displayAddonsConfiguration,
            eventBoundaryConfiguration = eventBoundaryConfiguration,
            adobeConfiguration = adobeConfiguration,
            convivaConfiguration = convivaConfiguration,
            mParticleEnabled = mParticleEnabled,
            addonConfigurations = addonConfigurations,
        )
    }

    companion object {
        const val BUFFERING_TIMEOUT_DISABLED = 0L
    }
}
