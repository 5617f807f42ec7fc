/*
 * Builds the configuration for the SPS streaming library and starts that library from the app
 * build parameters, the user's tokens and a country code found by geo lookup. initialiseSPS runs
 * on a coroutine scope that the caller supplies. It fetches the country code, stores it in
 * countryCode, then calls initialiseSpsApi. On the first call made while the user is logged in,
 * initialiseSpsApi builds the SPS, vault and core video configurations and hands them to an
 * SpsManager, which initialises the library. Later logged-in calls only refresh the OAuth token.
 * The private builders read tokens and countryCode each time they run, so every configuration
 * reflects the latest values.
 */
package com.sky.sport.group.streaming

import android.content.Context
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.video.adapter.domain.SpsManager
import com.sky.core.video.adapter.domain.config.CoreVideoAdapterConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkClientConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkDrm
import com.sky.core.video.adapter.domain.config.CoreVideoSdkProposition
import com.sky.core.video.adapter.domain.config.SpsSdkConfiguration
import com.sky.core.video.adapter.domain.config.SpsSdkProposition
import com.sky.core.video.adapter.domain.config.SpsSdkProvider
import com.sky.core.video.adapter.domain.config.VaultSdkConfiguration
import com.sky.sport.group.streaming.domain.geo.GeoLocationRepository
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sps.client.SpsLibrary
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StreamingInitialisationManagerImpl(
    private val context: Context,
    private val authTokenProvider: AuthTokenProvider,
    internal val geoLocationRepository: GeoLocationRepository,
    internal val crashReporter: CrashReporter,
    private val streamingParams: StreamingParams,
) : StreamingInitialisationManager {

    /**
     * Compared with the wholesale provider token in createSpsConfiguration to choose the SPS
     * provider.
     */
    private val virginMediaWholesaleToken = "DzbEJIBv"
    /**
     * Only ever set to true, so the SPS library is initialised at most once per instance.
     */
    private var spsIsInitialised = false
    /**
     * Fallback country code, used until initialiseSPS stores the geo lookup result. It is read
     * whenever an SPS configuration is built, so the lookup must finish before initialiseSpsApi
     * runs.
     */
    internal var countryCode = "ZZ"

    private fun createCVSDKConfiguration(): CoreVideoSdkConfiguration {
        // A null wholesale provider token falls back to a fixed default provider string.
        return CoreVideoSdkConfiguration(
            provider = authTokenProvider.loadWholesaleProviderTokenSync() ?: "SKY",
            proposition = CoreVideoSdkProposition.SKYSPORTSGLOBAL,
            territory = streamingParams.territoryHeader,
            drm = CoreVideoSdkDrm.WIDEVINE,
            client = CoreVideoSdkClientConfiguration(
                bundleId = streamingParams.applicationId,
                version = streamingParams.versionName,
                name = streamingParams.flavor,
                buildId = streamingParams.versionCode,
            )
        )
    }

    private fun createSpsConfiguration(): SpsSdkConfiguration {
        // A missing access token is sent as an empty string. countryCode is the value
        // initialiseSPS stored last, or "ZZ" before that.
        return SpsSdkConfiguration(
            territory = streamingParams.territoryHeader,
            serverUrl = streamingParams.serverUrl,
            proposition = SpsSdkProposition.SKYSPORTS,
            provider = if (authTokenProvider.loadWholesaleProviderTokenSync() ?: "" == virginMediaWholesaleToken) {
                SpsSdkProvider.VIRGIN
            } else {
                SpsSdkProvider.SKY
            },
            oAuthToken = authTokenProvider.loadAccessTokenSync() ?: "",
            useHMACStage = streamingParams.useHMAC,
            countryCode = countryCode,
        )
    }

    private fun createVaultConfiguration(): VaultSdkConfiguration {
        return VaultSdkConfiguration(
            accountName = streamingParams.vaultName
        )
    }

    /**
     * There are three cases. The first call made while logged in initialises the library. Later
     * logged-in calls push the current access token. While logged out, nothing happens, so the
     * library stays uninitialised until a call made after sign-in.
     */
    fun initialiseSpsApi() {
        if (!spsIsInitialised && authTokenProvider.isLoggedInSync()) {
            spsIsInitialised = true
            val spsSdkConfiguration = createSpsConfiguration()
            val vaultSdkConfiguration = createVaultConfiguration()
            val coreVideoSdkConfiguration = createCVSDKConfiguration()

            buildManager(
                spsSdkConfiguration,
                vaultSdkConfiguration,
                coreVideoSdkConfiguration,
                streamingParams.testSPS,
            ).initSpsLibrary(context)
        } else if (spsIsInitialised && authTokenProvider.isLoggedInSync()) {
            // SPS was started with an earlier sign-in's token (a sign-out deletes it): a later sign-in hands SPS
            // the new user's token; an unchanged token changes nothing there.
            SpsLibrary.getApi().setOAuthToken(authTokenProvider.loadAccessTokenSync())
        }
    }

    /**
     * Wraps the three configurations in a new SpsManager without initialising it. initialiseSpsApi
     * then calls initSpsLibrary on the result.
     */
    fun buildManager(
        spsSdk: SpsSdkConfiguration,
        vaultSdk: VaultSdkConfiguration,
        coreVideoSdk: CoreVideoSdkConfiguration,
        testSps: Boolean,
    ): SpsManager {
        return SpsManager(
            spsSdk = spsSdk,
            vaultSdk = vaultSdk,
            coreVideoSdk = coreVideoSdk,
            testSps = testSps,
        )
    }

    /**
     * Does not depend on spsIsInitialised. If it is called before the geo lookup finishes, the SPS
     * part carries the "ZZ" country code.
     */
    fun createCoreVideoAdapterConfiguration(
        convivaProfileId: String?,
        convivaConfiguration: ConvivaConfiguration?
    ): CoreVideoAdapterConfiguration {
        // Each call reads tokens and countryCode afresh. testSps follows
        // streamingParams.testSPS, matching the SPS library initialisation.
        return CoreVideoAdapterConfiguration(
            coreVideoSdk = createCVSDKConfiguration(),
            spsSdk = createSpsConfiguration(),
            vaultSdk = createVaultConfiguration(),
            convivaProfileId = convivaProfileId,
            testSps = streamingParams.testSPS,
            convivaConfiguration = convivaConfiguration,
        )
    }

    /**
     * Returns at once; the lookup and the initialisation run in a coroutine on the given scope.
     */
    override fun initialiseSPS(scope: CoroutineScope) {
        scope.launch {
            // Any exception other than IOException, whether from the lookup or from
            // initialiseSpsApi, ends the coroutine silently here.
            runCatching {
                try {
                    // Must come before initialiseSpsApi, because createSpsConfiguration reads
                    // countryCode.
                    countryCode = geoLocationRepository.getCountryCode()
                    initialiseSpsApi()
                } catch (e: IOException) {
                    // Only the message of the IOException is kept; the new Throwable has no cause
                    // attached.
                    crashReporter.recordException(Throwable("IOException fetching geoLocation: ${e.message}"))
                    countryCode = "ZZ" // reset countryCode to fallback and continue initialising
                    initialiseSpsApi()
                }
            }
        }
    }
}
