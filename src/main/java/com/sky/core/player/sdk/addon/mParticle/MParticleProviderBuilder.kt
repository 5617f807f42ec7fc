package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.UserMetadata
import org.kodein.di.DIAware
import org.kodein.di.instance

class MParticleProviderBuilder(
    val playerName: String,
    val injector: DIAware
) {

    private val deviceContext: DeviceContext by injector.di.instance()

    /**
     * Resolved through a tagged factory binding with the Adobe argument, on first access.
     */
    private val obfuscatedPersonaId: String by injector.di.instance(
        tag = "OBFUSCATED_PERSONA_ID",
        arg = ObfuscatedPersonaId.Adobe
    )

    private val obfuscatedProfileId: String by injector.di.instance(
        tag = "OBFUSCATED_PROFILE_ID",
        arg = ObfuscatedProfileId.Adobe
    )

    var sessionOptions: CommonSessionOptions? = null
    private var userMetadata: UserMetadata? = null

    private fun createAnalyticsProvider(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
        userMetadata: UserMetadata?,
        sessionOptions: CommonSessionOptions?
    ): MParticleAnalyticsProvider {
        // The profile ID and the DI container are passed to the provider, which can resolve
        // further dependencies itself.
        return MParticleMetadataProvider(
            assetMetadata,
            playoutResponseData,
            userMetadata,
            playerName,
            deviceContext,
            obfuscatedProfileId,
            injector.di
        )
    }

    fun buildOnSessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ): MParticleAnalyticsProvider {
        return createAnalyticsProvider(
            playoutResponseData,
            assetMetadata,
            this.userMetadata,
            sessionOptions
        ).apply {
            // Set after construction, so this persona ID replaces any value the constructor
            // assigned.
            personaID = obfuscatedPersonaId
        }
    }

    fun onInitialiseAddon(sessionOptions: CommonSessionOptions?) {
        this.sessionOptions = sessionOptions
    }

    /**
     * Replaces any earlier metadata; providers that are already built keep the old value.
     */
    fun onUserMetadataReceived(userMetadata: UserMetadata) {
        this.userMetadata = userMetadata
    }
}
