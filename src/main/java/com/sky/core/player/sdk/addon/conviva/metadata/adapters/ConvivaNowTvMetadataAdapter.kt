/*
 * Keeps an immutable Data snapshot for an analytics addon by wrapping a common metadata adapter;
 * each callback returns a modified copy instead of changing state in place. The common adapter's
 * state lives in Data.commonData: compositeMetadata writes it and getCompositedMetadata reads it.
 * initialiseAddon must run before any other callback, because it builds the first Data. The error
 * callbacks take the player error metadata from commonData and add this adapter's asset name to
 * it. Content and ad maps are built lazily from the snapshot by builder classes.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.conviva.CustomEvent
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.sdk.addon.metadata.CompositingMetadataAdapter

/**
 * Device and profile identifiers are fixed per adapter and copied into every Data that
 * initialiseAddon creates.
 */
internal class ConvivaNowTvMetadataAdapter(
    private val commonMetadataAdapter: AddonMetadataAdapter<CommonConvivaMetadataAdapter.CommonData>,
    internal val drmDeviceId: String,
    internal val obfuscatedFreewheelProfileId: String
) : CompositingMetadataAdapter<ConvivaNowTvMetadataAdapter.Data, CommonConvivaMetadataAdapter.CommonData>(
    commonMetadataAdapter
) {

    /**
     * Only commonData is replaced; the error, advertising, playout and asset fields already on
     * this snapshot are kept.
     */
    override fun compositeMetadata(
        metadata: Data,
        state: CommonConvivaMetadataAdapter.CommonData
    ): Data = metadata.copy(commonData = state)

    /**
     * Returns the same object that compositeMetadata stored, so writing and then reading gives
     * back the given state.
     */
    override fun getCompositedMetadata(metadata: Data): CommonConvivaMetadataAdapter.CommonData =
        metadata.commonData

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Data {
        // The common adapter runs first so its CommonData can be embedded in the new Data.
        val parentData = commonMetadataAdapter.initialiseAddon(
            sessionItem,
            sessionOptions,
            userMetadata,
            prefetchStage
        )
        return when (sessionOptions) {
            // error() throws IllegalStateException, so a null sessionOptions stops initialisation;
            // the common adapter has already been called by this point.
            null -> error("session options can't be null")
            else -> Data(
                parentData,
                drmDeviceId = drmDeviceId,
                obfuscatedFreewheelProfileId = obfuscatedFreewheelProfileId,
                sessionOptions = sessionOptions
            )
        }
    }

    /**
     * Treated the same as sessionWillRetry: both rebuild the player error metadata from commonData
     * with the asset name added.
     */
    override fun nativePlayerDidError(metadata: Data, error: CommonPlayerError): Data =
        metadata.addNowTvErrorMetadata(error)

    /**
     * Takes the player error metadata from the common data.
     */
    override fun onAdError(metadata: Data, error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData): Data =
        metadata.copy(playerErrorMetadata = metadata.commonData.playerErrorMetadata)

    /**
     * If commonData has no player error metadata, the result sets playerErrorMetadata to null and
     * drops any earlier value on this snapshot.
     */
    override fun onCdnSwitched(metadata: Data, failoverUrl: String, failoverCdn: String, error: CommonPlayerError) = metadata.copy(
        playerErrorMetadata = metadata.commonData.playerErrorMetadata?.run {
            copy(
                errorMetadata = errorMetadata + mapOf(NativeConvivaKeys.ASSET_NAME to metadata.assetName)
            )
        }
    )

    /**
     * Stores the playout response and asset metadata on this snapshot; commonData is not changed
     * here.
     */
    override fun sessionDidStart(
        metadata: Data,
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ): Data = metadata.copy(playoutResponseData = playoutResponseData, assetMetadata = assetMetadata)

    override fun sessionWillRetry(metadata: Data, error: CommonPlayerError): Data = metadata.addNowTvErrorMetadata(error)

    /**
     * A null assetMetadata clears any value set earlier.
     */
    override fun sessionWillStart(metadata: Data, assetMetadata: AssetMetadata?): Data =
        metadata.copy(assetMetadata = assetMetadata)

    override fun updateAdvertisingConfiguration(
        metadata: Data,
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?
    ): Data {
        // Example: None gives "NA" and CSAI gives "CSAI". Any other strategy uses the SSAI
        // configuration, and a null configuration gives a null adTechnology.
        val adTechnology = when (strategy) {
            AdvertisingStrategy.None -> "NA"
            AdvertisingStrategy.CSAI -> "CSAI"
            else -> ssaiConfiguration?.run {
                when (this) {
                    is SSAIConfiguration.RalneTix -> "SSAI RALNETIX"
                }
            }
        }
        // Replaces any previous adTechnology, including with null.
        return metadata.copy(adTechnology = adTechnology)
    }

    /**
     * The prefetch stage is stored on the common data.
     */
    override fun updatePrefetchStage(metadata: Data, prefetchStage: PrefetchStage): Data =
        metadata.copy(
            commonData = metadata.commonData.copy(prefetchStage = prefetchStage)
        )

    /**
     * Holds the values set by this adapter's callbacks, plus commonData. Most of the
     * ConvivaMetadata members simply read from commonData on each access.
     */
    data class Data(
        val commonData: CommonConvivaMetadataAdapter.CommonData,
        override val playerErrorMetadata: ConvivaMetadata.PlayerErrorMetadata? = null,
        internal val drmDeviceId: String,
        internal val obfuscatedFreewheelProfileId: String,
        val sessionOptions: CommonSessionOptions,
        val adTechnology: String? = null,
        val playoutResponseData: CommonPlayoutResponseData? = null,
        val assetMetadata: AssetMetadata? = null
    ) : ConvivaMetadata {
        // No ad configuration entries are ever reported by this snapshot.
        override val adConfigMetadata: Map<String, Any> = emptyMap()
        // Built once, on first access, for each Data instance. Every copy() makes a new instance,
        // so the map is rebuilt from the updated fields.
        override val contentMetadata: Map<String, Any> by lazy { ContentMetadataMapBuilder(this)() as Map<String, Any> }
        override val adMetadata: Map<String, Any> by lazy { AdMetadataMapBuilder(this)() as Map<String, Any> }

        // Also computed lazily for each instance. The error callbacks use it to fill the
        // asset-name entry.
        val assetName: String by lazy { ConvivaAssetNameBuilder(this)() }
        internal val seriesMetadata: String by lazy { SeriesInfoBuilder(this)() }
        // Season, episode and genre come from the common asset metadata, not from this snapshot's
        // own assetMetadata field. They are null when any link in the chain is null.
        internal val episodeNumber: Int?
            get() = commonData.assetMetadata?.seriesMetadata?.episodeNumber
        internal val genre: String?
            get() = commonData.assetMetadata?.genre
        internal val identifier
            get() = commonData.identifier
        internal val seasonNumber: Int?
            get() = commonData.assetMetadata?.seriesMetadata?.seasonNumber

        // These pass through to commonData, so they reflect whatever commonData this copy
        // currently holds.
        override val addonErrorMetadata: ConvivaMetadata.AddonErrorMetadata?
            get() = commonData.addonErrorMetadata
        override val currentBitrateKbps: Int
            get() = commonData.currentBitrateKbps
        override val deviceHealthMetadata: Map<String, Any>?
            get() = commonData.deviceHealthMetadata
        override val droppedFrames: Int
            get() = commonData.droppedFrames
        override val durationChangedMetadata: Map<String, Any>
            get() = commonData.durationChangedMetadata
        override val externalDisplayEventMetadata: Pair<CustomEvent, Map<String, Any>>?
            get() = commonData.externalDisplayEventMetadata
        override val playHeadTime: Long
            get() = commonData.playHeadTime
        override val playbackMetrics: Map<String, Any>
            get() = commonData.playbackMetrics
        override val playbackType: CommonPlaybackType
            get() = commonData.playbackType
        override val playerInfo: Map<String, Any>
            get() = commonData.playerInfo
        override val renderedFrameRateFps: Int
            get() = commonData.renderedFrameRateFps
    }

    /**
     * Adds the asset name to the player error metadata taken from the common data.
     */
    private fun Data.addNowTvErrorMetadata(error: CommonPlayerError) = this.copy(
        playerErrorMetadata = commonData.playerErrorMetadata?.run {
            // Map plus replaces an existing asset-name entry instead of adding a duplicate key.
            copy(
                errorMetadata = errorMetadata + mapOf(NativeConvivaKeys.ASSET_NAME to assetName)
            )
        }
    )

}
