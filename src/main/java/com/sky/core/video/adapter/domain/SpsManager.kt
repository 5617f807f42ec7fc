/*
 * Configures the SPS client library for a mobile device and prepares it for playback requests.
 * initSpsLibrary builds InitParams from the SPS, vault and core video configurations, including a
 * capability list from getDefaultCapabilitiesFor. It then calls SpsLibrary.init and sets the OAuth
 * token. setSpsClientReady returns a flow that, when collected, pushes client parameters built
 * from the constants below and the player's DRM device id, then sets isClientReady. The
 * companion's clearOttToken uses the same SpsLibrary.getApi() without needing an instance.
 */
package com.sky.core.video.adapter.domain

import android.content.Context
import com.sky.blt.BltLibrary
import com.sky.core.player.sdk.data.DRM
import com.sky.core.player.sdk.data.Proposition
import com.sky.core.video.adapter.domain.config.CoreVideoSdkConfiguration
import com.sky.core.video.adapter.domain.config.SpsSdkConfiguration
import com.sky.core.video.adapter.domain.config.VaultSdkConfiguration
import com.sky.core.video.adapter.domain.vault.VaultRefApp
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsContainer
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.client.ClientParams
import com.sky.sps.client.InitParams
import com.sky.sps.client.SpsDevicePlaybackCapabilities
import com.sky.sps.client.SpsLibrary
import com.sky.sps.client.SpsProposition
import com.sky.sps.client.SpsProvider
import com.sky.sps.security.HMAC
import com.sky.sps.vault.VaultApi
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * These network settings are used by every client that setSpsClientReady sets up. The timeout
 * values mean ten seconds of allowed network silence and ten seconds of read time, with up to ten
 * retries. Offline mode is fixed off.
 */
internal const val NETWORK_SILENCE_TIMEOUT_MILLIS = 10_000
internal const val NUMBER_OF_NETWORK_REQUEST_RETRIES = 10
internal const val READ_TIMEOUT_MILLIS = 10_000L
internal const val IS_OFF_LINE_MODE = false

/**
 * The SpsManager class is responsible for managing the SPS library
 */
class SpsManager(
    private val spsSdk: SpsSdkConfiguration,
    private val vaultSdk: VaultSdkConfiguration,
    private val coreVideoSdk: CoreVideoSdkConfiguration,
    private val testSps: Boolean,
) {

    /**
     * Starts false and is set true only inside setSpsClientReady's flow, after setClientParams
     * returns. Nothing here sets it back to false, so clearOttToken leaves it true.
     */
    var isClientReady: Boolean = false
    /**
     * Copies the silence timeout, retry count and read timeout out of the network bundle. Offline
     * mode comes from its own parameter, not from the bundle's isOfflineMode field.
     */
    private fun ClientParamsIn(
        serverUrl: String,
        clientParamsNetwork: ClientParamsNetwork,
        drmDeviceId: String,
        protectionType: OvpProtectionType,
        isOfflineMode: Boolean,
    ): ClientParams {
        return ClientParams(
            serverUrl = serverUrl,
            networkSilenceTimeoutMillis = clientParamsNetwork.networkSilenceTimeoutMillis,
            numberOfNetworkRequestRetries = clientParamsNetwork.numberOfNetworkRequestRetries,
            readTimeoutMillis = clientParamsNetwork.readTimeoutMillis,
            drmDeviceId = drmDeviceId,
            protectionType = protectionType,
            isOfflineMode = isOfflineMode,
        )
    }

    /**
     * Creates a vault api instance
     * [context] context
     *
     * @return vault api
     */
    private fun createVaultApi(context: Context): VaultApi =
        VaultRefApp(context, vaultSdk.accountName)

    /**
     * This when has no else branch and still compiles, so DRM has only these two cases. Adding a
     * case makes this and getTransport fail to compile until the new case is mapped.
     */
    private fun getProtectionType(drm: DRM): OvpProtectionType = when (drm) {
        DRM.WideVine -> OvpProtectionType.WIDEVINE
        DRM.PlayReady -> OvpProtectionType.PLAYREADY
    }

    /**
     * Both DRM systems map to DASH, so the transport chosen here never depends on the DRM.
     */
    private fun getTransport(drm: DRM): SpsTransport = when (drm) {
        DRM.WideVine -> SpsTransport.DASH
        DRM.PlayReady -> SpsTransport.DASH
    }

    /**
     * Only Nowtv and SkySportGlobal get any entries; every other proposition yields an empty list.
     * Every entry uses H264 video and AAC audio, and entries stay in insertion order.
     */
    internal fun getDefaultCapabilitiesFor(
        proposition: Proposition,
        drm: DRM,
    ): List<SpsDevicePlaybackCapabilities> {
        val capabilities = mutableListOf<SpsDevicePlaybackCapabilities>()
        when (proposition) {
            Proposition.Nowtv, Proposition.SkySportGlobal -> {
                // PlayReady gives five entries: protected DASH/ISOBMFF, protected HSS/TS,
                // unprotected DASH/ISOBMFF, then the shared PDL and HLS pair below.
                if (drm == DRM.PlayReady) {
                    capabilities.add(
                        SpsDevicePlaybackCapabilities(
                            SpsTransport.DASH,
                            OvpProtectionType.PLAYREADY,
                            SpsVCodec.H264,
                            SpsACodec.AAC,
                            SpsContainer.ISOBMFF,
                        ),
                    )
                    capabilities.add(
                        SpsDevicePlaybackCapabilities(
                            SpsTransport.HSS,
                            OvpProtectionType.PLAYREADY,
                            SpsVCodec.H264,
                            SpsACodec.AAC,
                            SpsContainer.TS,
                        ),
                    )
                    capabilities.add(
                        SpsDevicePlaybackCapabilities(
                            SpsTransport.DASH,
                            OvpProtectionType.NONE,
                            SpsVCodec.H264,
                            SpsACodec.AAC,
                            SpsContainer.ISOBMFF,
                        ),
                    )
                } else {
                    // This branch means WideVine, the only other DRM, so the getTransport and
                    // getProtectionType calls give DASH and WIDEVINE. That makes a DASH/TS entry,
                    // then a DASH/ISOBMFF one, for four entries in total with the two below.
                    capabilities.add(
                        SpsDevicePlaybackCapabilities(
                            getTransport(drm),
                            getProtectionType(drm),
                            SpsVCodec.H264,
                            SpsACodec.AAC,
                            SpsContainer.TS,
                        ),
                    )
                    capabilities.add(
                        SpsDevicePlaybackCapabilities(
                            SpsTransport.DASH,
                            OvpProtectionType.WIDEVINE,
                            SpsVCodec.H264,
                            SpsACodec.AAC,
                            SpsContainer.ISOBMFF,
                        ),
                    )
                }
                // Unprotected progressive download in MP4 and unprotected HLS in TS are added for
                // both DRM choices.
                capabilities.add(
                    SpsDevicePlaybackCapabilities(
                        SpsTransport.PDL,
                        OvpProtectionType.NONE,
                        SpsVCodec.H264,
                        SpsACodec.AAC,
                        SpsContainer.MP4,
                    ),
                )
                capabilities.add(
                    SpsDevicePlaybackCapabilities(
                        SpsTransport.HLS,
                        OvpProtectionType.NONE,
                        SpsVCodec.H264,
                        SpsACodec.AAC,
                        SpsContainer.TS,
                    ),
                )
            }
            else -> {}
        }
        return capabilities
    }

    /**
     * Initializes the library
     * @param context context
     */
    fun initSpsLibrary(
        context: Context,
    ) {
        // bltApi receives the current epoch time in milliseconds. Epoch milliseconds do not depend
        // on time zone, so the UTC calendar gives the same value as the system clock.
        SpsLibrary.init(
            InitParams(
                context = context,
                deviceType = SpsDeviceType.MOBILE,
                spsProposition = spsSdk.mapProposition(),
                territory = spsSdk.territory,
                spsProvider = spsSdk.mapProvider(),
                hmacProvider = HMAC(spsSdk.useHMACStage),
                vaultApi = createVaultApi(context),
                bltApi = BltLibrary.getOrCreateApi(
                    context,
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                ),
                spsDevicePlaybackCapabilities = getDefaultCapabilitiesFor(
                    coreVideoSdk.mapProposition(),
                    coreVideoSdk.mapDrm(),
                ),
            ),
        )
        // Runs right after init, so the token is set on the newly initialised API.
        // spsSdk.oAuthToken is read once here and this class does not set it again.
        SpsLibrary.getApi().setOAuthToken(spsSdk.oAuthToken)
    }

    /**
     * Sets the client ready for playback
     * @param drmDeviceId drm device id provided by player
     */
    fun setSpsClientReady(
        drmDeviceId: String,
    ): Flow<Unit> =
        flow {
            // Nothing in this block runs until the flow is collected. Each collection rebuilds the
            // parameters and sets them again. The protection type follows the configured DRM, so
            // PlayReady gives PLAYREADY.
            val clientParams = ClientParamsIn(
                serverUrl = spsSdk.serverUrl,
                clientParamsNetwork = ClientParamsNetwork(
                    NETWORK_SILENCE_TIMEOUT_MILLIS,
                    NUMBER_OF_NETWORK_REQUEST_RETRIES,
                    READ_TIMEOUT_MILLIS,
                    IS_OFF_LINE_MODE,
                ),
                drmDeviceId = drmDeviceId,
                protectionType = getProtectionType(coreVideoSdk.mapDrm()),
                isOfflineMode = IS_OFF_LINE_MODE,
            )
            // The territory the init service answered is the one SPS's requests carry.
            SpsLibrary.getApi().getOptionalParams().setCountryCode(spsSdk.countryCode)
            SpsLibrary.getApi().setClientParams(clientParams)
            // Set only after setClientParams returns. If any call above throws, the flow fails and
            // the flag keeps its previous value.
            isClientReady = true
            // Emits exactly one Unit, which tells the collector that setup has finished.
            emit(Unit)
        }

    data class ClientParamsNetwork(
        val networkSilenceTimeoutMillis: Int,
        val numberOfNetworkRequestRetries: Int,
        val readTimeoutMillis: Long?,
        val isOfflineMode: Boolean,
    )

    companion object {
        private const val TAG = "SpsManager"

        /**
         * Clears the OTT token
         * Uses [SpsLibrary] object
         */
        fun clearOttToken() {
            // Being in the companion, logout can be requested without holding an SpsManager. It
            // calls the same SpsLibrary.getApi() that initSpsLibrary and setSpsClientReady use.
            SpsLibrary.getApi().requestLogout()
        }
    }
}
