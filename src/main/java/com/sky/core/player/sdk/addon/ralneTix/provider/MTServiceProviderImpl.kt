/*
 * Turns the account configuration, user metadata and playout response into a RalneTix advert
 * service and a proxy URL. It rejects a missing user and picks the VOD base URL by stream type. It
 * then builds bootstrap parameters that include the injected territory, asks the supplied factory
 * for the service, and returns the service and URL together.
 */
package com.sky.core.player.sdk.addon.ralneTix.provider

import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixServiceProviderData
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.NOWMTBootstrapParametersBuilder
import org.kodein.di.instance

/**
 * Builds the RalneTix advert service and the playout proxy URL for one playout from the account
 * configuration.
 */
internal class MTServiceProviderImpl(
    private val configuration: SSAIConfiguration.RalneTix.AccountInfo,
    private val injector: AddonInjector
) : RalneTixServiceProvider {

    override suspend fun getServiceAndBootstrapUrl(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        isAdsOnPauseEnabled: Boolean,
        isPrefetch: Boolean,
        ralneTixAdvertServiceFactory: RalneTixAdvertServiceFactory,
    ): RalneTixServiceProviderData {

        // A null user stops the call with IllegalStateException before any injection, URL lookup
        // or service creation happens.
        if (userMetadata == null) {
            error("Client data was not provided to RalneTix")
        }

        // Kodein resolves this delegated property when it is first read, which here is the
        // territory argument to the builder.
        val appConfiguration by injector.instance<AppConfiguration>()

        // Built only from the configured proxy endpoint with an https prefix, so it is the same
        // for every playout on this account.
        val urlFromPlayout = "https://${configuration.proxyEndpoint}"

        // A stream type with no entry in the account's map throws IllegalStateException, and the
        // message names that stream type.
        val baseUrl = checkNotNull(configuration.streamTypeToVodBaseUrl[playoutResponse.streamType]) {
            "Unsupported stream type ${playoutResponse.streamType}"
        }

        // The stream-type base URL and the UHD base URL are both passed in, and the builder
        // decides how they are used.
        val parameters = NOWMTBootstrapParametersBuilder(
            userMetadata = userMetadata,
            playoutResponseData = playoutResponse,
            vodBaseUrl = baseUrl,
            vodUhdBaseUrl = configuration.vodUhdBaseUrl,
            authKey = configuration.authKey,
            territory = appConfiguration.territory,
        ).build()

        val serviceFactory = ralneTixAdvertServiceFactory.createService(
            bootstrapParams = parameters,
            isAdsOnPauseEnabled = isAdsOnPauseEnabled,
        )

        return RalneTixServiceProviderData(
            advertService = serviceFactory,
            bootstrapUrl = urlFromPlayout,
        )
    }
}
