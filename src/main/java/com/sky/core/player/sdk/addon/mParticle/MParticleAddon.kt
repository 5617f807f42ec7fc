/*
 * Forwards player session, ad and playback-time callbacks to an mParticle wrapper, building a new
 * analytics provider and wrapper each time a media session begins. sessionDidStart stores the
 * playout and metadata, then opens a session. A metadata update ends the current wrapper session
 * and opens a fresh one with the stored playout, unless the live show is unchanged. Ad, time and
 * end callbacks go to the current wrapper and are ignored while none exists yet.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.LiveMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import org.kodein.di.DIAware
import org.kodein.di.instance

class MParticleAddon(
    playerName: String,
    injector: DIAware,
) : Addon, AdListener {

    private val analyticsBuilder = MParticleProviderBuilder(playerName, injector)
    /**
     * Assigned only in startNewMParticleSession, together with a new wrapper built from it.
     */
    private lateinit var analyticsProvider: MParticleAnalyticsProvider
    private val mParticleFactory: MParticleFactory by injector.di.instance()
    /**
     * Stays null until the first session start, so ad and time callbacks before then do nothing.
     */
    private var mParticleWrapper: MParticleWrapper? = null

    /**
     * Set by sessionDidStart and reused by updateAssetMetadata, so an update before any session
     * start throws UninitializedPropertyAccessException.
     */
    private lateinit var playout: CommonPlayoutResponseData
    private var metadata: AssetMetadata? = null

    // Same live show: same channel, name and programme id
    private fun isSameLiveShow(current: AssetMetadata?, metadata: AssetMetadata?) =
        current is LiveMetadata
            && metadata is LiveMetadata
            && current.channelName == metadata.channelName
            && current.name == metadata.name
            && current.programmeId == metadata.programmeId


    /**
     * The previous wrapper is replaced here without being ended; updateAssetMetadata ends it
     * before calling this.
     */
    private fun startNewMParticleSession(playout: CommonPlayoutResponseData, assetMetadata: AssetMetadata?) {
        analyticsProvider = analyticsBuilder.buildOnSessionDidStart(playout, assetMetadata)
        mParticleWrapper = mParticleFactory.makeParticleWrapper(analyticsProvider)
        mParticleWrapper?.sessionDidStart(playout, assetMetadata)
    }

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage,
    ): Boolean {
        analyticsBuilder.onInitialiseAddon(sessionOptions)
        // Always reports success.
        return true
    }

    override fun name() = "mParticle"

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        mParticleWrapper?.logAdBreakEnd()
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        mParticleWrapper?.logAdBreakStart(adBreak)
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        mParticleWrapper?.logAdEnd(null)
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        mParticleWrapper?.logAdStart(adData, adBreak)
    }

    /**
     * An error and a kill both end the media session, but the wrapper stays set.
     */
    override fun onSessionErrored() {
        mParticleWrapper?.logMediaSessionEnd()
    }

    override fun onSessionKilled() {
        mParticleWrapper?.logMediaSessionEnd()
    }

    override fun onUserMetadataReceived(userMetadata: UserMetadata) {
        analyticsBuilder.onUserMetadataReceived(userMetadata)
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        mParticleWrapper?.playbackCurrentTimeChanged(currentTimeInMillis)
    }

    override fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
    ) {
        playout = playoutResponseData
        metadata = assetMetadata
        startNewMParticleSession(playout, metadata)
    }

    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        // For example, a new programmeId on the same channel and name fails the check, so the old
        // session ends and a new one starts.
        if (isSameLiveShow(metadata, assetMetadata)) {
            return
        }
        metadata = assetMetadata
        mParticleWrapper?.logMediaSessionEnd()
        startNewMParticleSession(playout, metadata)
    }
}
