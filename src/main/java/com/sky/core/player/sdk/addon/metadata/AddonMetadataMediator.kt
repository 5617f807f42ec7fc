/*
 * Wraps an addon that carries its own metadata and adapter, so each player, session and ad
 * callback first lets the adapter turn the event into new metadata and then forwards the same
 * event to the wrapped addon. The metadata lives on the addon. The mediator only reads and
 * replaces `addon.metadata`, so by the time the addon handles an event it already holds the value
 * the adapter made for that event. When the adapter is a compositing one, a nested adapter updates
 * its own slice of the metadata before the outer adapter runs. Values returned to callers come
 * from the addon, not the adapter. The exceptions are `initialiseAddon`, which sets the metadata
 * directly, `onPipChange` and `name`, which go straight to the addon, and
 * `provideAdvertisingOverlayViews`, which answers an empty list.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingConfigAddon
import com.sky.core.player.addon.common.PrefetchConfigAddon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.FriendlyObstructionView
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonTrackMetadata
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonNativeLoadData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata

/**
 * Implements four addon-facing interfaces at once, so it can stand wherever the wrapped addon
 * would. Metadata is typed Any throughout, so the adapter and the addon must agree among
 * themselves on its concrete type.
 */
internal class AddonMetadataMediator(
    val addon: AddonWithMetadata<Any, AddonMetadataAdapter<Any>>
) : Addon, AdListener, AdvertisingConfigAddon, PrefetchConfigAddon {

    /**
     * This safe cast runs once, when the mediator is built. It yields null when the adapter is not
     * compositing, and that null selects the single-adapter branch in updateMetadata. Because of
     * type erasure, the cast checks only the adapter's class, not its metadata type arguments.
     */
    private val compositingAdapter = addon.adapter as? CompositingMetadataAdapter<Any, Any>

    // Applies the transform to the composited adapter's part of the metadata first (if any),
    // then to the addon's own adapter, and stores the result on the addon.
    private fun updateMetadata(metadataTransformFunction: (AddonMetadataAdapter<Any>, Any) -> Any) {
        if (compositingAdapter != null) {
            // Takes the nested adapter's slice C out of the full metadata M.
            val compositedMetadata = compositingAdapter.getCompositedMetadata(addon.metadata)
            // Runs the same transform against the nested adapter. For sessionWillEnd, for example,
            // this calls `compositedAdapter.sessionWillEnd(C)` and yields C'.
            val newComposedMetadata = metadataTransformFunction(compositingAdapter.compositedAdapter, compositedMetadata)
            // Merges C' back into M to give M1, so the outer adapter in the next step sees what
            // the nested adapter produced.
            val newMetadata = compositingAdapter.compositeMetadata(addon.metadata, newComposedMetadata)
            // The outer adapter runs second, so in this branch each event invokes the transform
            // twice. Only the final result is stored. If either call throws, nothing is assigned
            // and the old metadata stays.
            addon.metadata = metadataTransformFunction(addon.adapter, newMetadata)
        } else {
            // Without compositing, the transform runs once on the current metadata.
            addon.metadata = metadataTransformFunction(addon.adapter, addon.metadata)
        }
    }

    /**
     * Every call of this method runs the adapter and replaces the metadata, so calling it is not
     * free of side effects. Whatever the adapter returns is stored as metadata, not returned as
     * the tag list.
     */
    override fun getExpectedTimedID3Tags(): List<String> =
        updateMetadata { adapter, metadata ->
            adapter.getExpectedTimedID3Tags(metadata)
        }.let {
            // The adapter has already run and the metadata is replaced before the addon is asked,
            // so the addon answers from the updated state.
            addon.getExpectedTimedID3Tags()
        }

    override fun sessionWillStart(assetMetadata: AssetMetadata?) = updateMetadata { adapter, metadata ->
        adapter.sessionWillStart(metadata, assetMetadata)
    }.let {
        // updateMetadata returns Unit and this let block ignores it. The method therefore returns
        // whatever the addon returns, and the addon is called only after the new metadata is
        // stored.
        addon.sessionWillStart(assetMetadata)
    }

    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) = updateMetadata { adapter, metadata ->
        adapter.updateAssetMetadata(metadata, assetMetadata)
    }.let {
        // A null assetMetadata is handed to both the adapter and the addon as it is; no check
        // happens here.
        addon.updateAssetMetadata(assetMetadata)
    }

    override fun sessionWillEnd() = updateMetadata { adapter, metadata ->
        adapter.sessionWillEnd(metadata)
    }.let {
        addon.sessionWillEnd()
    }

    override fun onSessionKilled() = updateMetadata { adapter, metadata ->
        adapter.onSessionKilled(metadata)
    }.let {
        addon.onSessionKilled()
    }

    override fun onSessionErrored() = updateMetadata { adapter, metadata ->
        adapter.onSessionErrored(metadata)
    }.let {
        addon.onSessionErrored()
    }

    /**
     * Both arguments reach the adapter and the addon unchanged. The adapter also gets the current
     * metadata as its first argument, and that pattern holds for every callback below that goes
     * through updateMetadata.
     */
    override fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ) = updateMetadata { adapter, metadata ->
        adapter.sessionDidStart(metadata, playoutResponseData, assetMetadata)
    }.let {
        addon.sessionDidStart(playoutResponseData, assetMetadata)
    }

    override fun sessionDidRetry(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ) = updateMetadata { adapter, metadata ->
        adapter.sessionDidRetry(metadata, playoutResponseData, assetMetadata)
    }.let {
        addon.sessionDidRetry(playoutResponseData, assetMetadata)
    }

    override fun sessionWillRetry(error: CommonPlayerError) = updateMetadata { adapter, metadata ->
        adapter.sessionWillRetry(metadata, error)
    }.let {
        // If the adapter throws, the exception leaves updateMetadata before the assignment. The
        // metadata keeps its old value and the addon is never told about the retry.
        addon.sessionWillRetry(error)
    }

    override fun sessionFailedToRetry(error: CommonPlayerError) = updateMetadata { adapter, metadata ->
        adapter.sessionFailedToRetry(metadata, error)
    }.let {
        addon.sessionFailedToRetry(error)
    }

    override fun onSessionEndAfterContentFinished() = updateMetadata { adapter, metadata ->
        adapter.onSessionEndAfterContentFinished(metadata)
    }.let {
        addon.onSessionEndAfterContentFinished()
    }

    override fun shouldSessionEnd(): Boolean = updateMetadata { adapter, metadata ->
        adapter.shouldSessionEnd(metadata)
    }.let {
        // The Boolean comes from the addon. What the adapter's shouldSessionEnd returns is only
        // stored as the new metadata.
        addon.shouldSessionEnd()
    }

    override fun onSSAISessionReleased() = updateMetadata { adapter, metadata ->
        adapter.onSSAISessionReleased(metadata)
    }.let {
        addon.onSSAISessionReleased()
    }

    override fun userInputWaitStarted() = updateMetadata { adapter, metadata ->
        adapter.onUserInputWaitStart(metadata)
    }.let {
        // The adapter method has a different name (onUserInputWaitStart), so the pairing rests on
        // this mapping, not on matching names.
        addon.userInputWaitStarted()
    }

    override fun userInputWaitEnded() = updateMetadata { adapter, metadata ->
        adapter.onUserInputWaitEnd(metadata)
    }.let {
        addon.userInputWaitEnded()
    }

    override fun getSSAIAdverts(): List<AdBreakData> = updateMetadata { adapter, metadata ->
        adapter.getSSAIAdverts(metadata)
    }.let {
        // The advert list comes from the addon. The adapter's result only becomes metadata.
        addon.getSSAIAdverts()
    }

    override fun nativePlayerDidLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerDidLoad(metadata, nativeLoadData, playoutResponseData)
    }.let {
        addon.nativePlayerDidLoad(nativeLoadData, playoutResponseData)
    }

    override fun nativePlayerWillLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ): Boolean = updateMetadata { adapter, metadata ->
        adapter.nativePlayerWillLoad(metadata, nativeLoadData, playoutResponseData)
    }.let {
        // Whether loading goes ahead is decided by the addon's answer, given after the adapter has
        // updated the metadata.
        addon.nativePlayerWillLoad(nativeLoadData, playoutResponseData)
    }

    override fun nativePlayerWillPlay() = updateMetadata { adapter, metadata ->
        adapter.nativePlayerWillPlay(metadata)
    }.let {
        addon.nativePlayerWillPlay()
    }

    override fun nativePlayerWillPause() = updateMetadata { adapter, metadata ->
        adapter.nativePlayerWillPause(metadata)
    }.let {
        addon.nativePlayerWillPause()
    }

    override fun nativePlayerWillStop() = updateMetadata { adapter, metadata ->
        adapter.nativePlayerWillStop(metadata)
    }.let {
        addon.nativePlayerWillStop()
    }

    override fun nativePlayerWillSetAudioTrack() = updateMetadata { adapter, metadata ->
        adapter.nativePlayerWillSetAudioTrack(metadata)

    }.let {
        addon.nativePlayerWillSetAudioTrack()
    }

    override fun nativePlayerDidSetAudioTrack(audioTrack: CommonTrackMetadata) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerDidSetAudioTrack(metadata, audioTrack)
    }.let {
        addon.nativePlayerDidSetAudioTrack(audioTrack)
    }

    override fun onBookmarkSet(positionInMs: Long?) = updateMetadata { adapter, metadata ->
        adapter.onBookmarkSet(metadata, positionInMs)
    }.let {
        // A null position is forwarded unchanged to both the adapter and the addon.
        addon.onBookmarkSet(positionInMs)
    }

    /**
     * Unlike the audio track above, the text track may be null, and it is passed on as it is.
     */
    override fun nativePlayerDidSetTextTrack(textTrack: CommonTrackMetadata?) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerDidSetTextTrack(metadata, textTrack)
    }.let {
        addon.nativePlayerDidSetTextTrack(textTrack)
    }

    override fun nativePlayerIsBuffering() = updateMetadata { adapter, metadata ->
        adapter.nativePlayerIsBuffering(metadata)
    }.let {
        addon.nativePlayerIsBuffering()
    }

    override fun nativePlayerVolumeDidChange(volume: Float) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerVolumeDidChange(metadata, volume)
    }.let {
        addon.nativePlayerVolumeDidChange(volume)
    }

    override fun nativePlayerDidSeek(positionInMs: Long) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerDidSeek(metadata, positionInMs)
    }.let {
        addon.nativePlayerDidSeek(positionInMs)
    }

    override fun nativePlayerWillSeek(positionInMs: Long) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerWillSeek(metadata, positionInMs)
    }.let {
        addon.nativePlayerWillSeek(positionInMs)
    }

    override fun seekableRangeChanged(rangeInMilliseconds: ClosedRange<Long>) = updateMetadata { adapter, metadata ->
        adapter.seekableRangeChanged(metadata, rangeInMilliseconds)
    }.let {
        // The adapter receives the same range object as the addon, in milliseconds.
        addon.seekableRangeChanged(rangeInMilliseconds)
    }

    override fun skipCurrentAdBreak() = updateMetadata { adapter, metadata ->
        adapter.skipCurrentAdBreak(metadata)
    }.let {
        addon.skipCurrentAdBreak()
    }

    override fun onAdCueProcessed(adCue: AdCue) = updateMetadata { adapter, metadata ->
        adapter.onAdCueProcessed(metadata, adCue)
    }.let {
        addon.onAdCueProcessed(adCue)
    }

    override fun nativePlayerDidError(error: CommonPlayerError): CommonPlayerError = updateMetadata { adapter, metadata ->
        adapter.nativePlayerDidError(metadata, error)
    }.let {
        // The adapter sees the original error. The error returned to the caller is the one the
        // addon gives back, which may differ from the input.
        addon.nativePlayerDidError(error)
    }

    override fun onDroppedFrames(droppedFrames: Int) = updateMetadata { adapter, metadata ->
        adapter.onDroppedFrames(metadata, droppedFrames)
    }.let {
        addon.onDroppedFrames(droppedFrames)
    }

    override fun nativePlayerDidWarning(warning: CommonPlayerWarning) = updateMetadata { adapter, metadata ->
        adapter.nativePlayerDidWarning(metadata, warning)
    }.let {
        addon.nativePlayerDidWarning(warning)
    }

    override fun onPositionDiscontinuity(reason: String?) = updateMetadata { adapter, metadata ->
        adapter.onPositionDiscontinuity(metadata, reason)
    }.let {
        // The reason may be null and is forwarded unchanged.
        addon.onPositionDiscontinuity(reason)
    }

    override fun bitrateChanged(bitrateBps: Int) = updateMetadata { adapter, metadata ->
        adapter.bitrateChanged(metadata, bitrateBps)
    }.let {
        addon.bitrateChanged(bitrateBps)
    }

    override fun frameRateChanged(frameRate: Float) = updateMetadata { adapter, metadata ->
        adapter.frameRateChanged(metadata, frameRate)
    }.let {
        addon.frameRateChanged(frameRate)
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) = updateMetadata { adapter, metadata ->
        adapter.playbackCurrentTimeChanged(metadata, currentTimeInMillis)
    }.let {
        // Position ticks with and without SSAI go to separate adapter methods, so an adapter can
        // keep the two timelines apart.
        addon.playbackCurrentTimeChanged(currentTimeInMillis)
    }

    override fun playbackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) = updateMetadata { adapter, metadata ->
        adapter.playbackCurrentTimeChangedWithoutSSAI(metadata, currentTimeInMillis)
    }.let {
        addon.playbackCurrentTimeChangedWithoutSSAI(currentTimeInMillis)
    }

    override fun durationChanged(durationInMilliseconds: Long) = updateMetadata { adapter, metadata ->
        adapter.durationChanged(metadata, durationInMilliseconds)
    }.let {
        addon.durationChanged(durationInMilliseconds)
    }

    override fun onScreenStateChanged(screenState: ScreenState) = updateMetadata { adapter, metadata ->
        adapter.onScreenStateChanged(metadata, screenState)
    }.let {
        addon.onScreenStateChanged(screenState)
    }

    override fun onExternalPlaybackStarted(screen: ExternalDisplayType) = updateMetadata { adapter, metadata ->
        adapter.onExternalPlaybackStarted(metadata, screen)
    }.let {
        addon.onExternalPlaybackStarted(screen)
    }

    override fun onExternalPlaybackEnded(screen: ExternalDisplayType) = updateMetadata { adapter, metadata ->
        adapter.onExternalPlaybackEnded(metadata, screen)
    }.let {
        addon.onExternalPlaybackEnded(screen)
    }

    override fun onDeviceHealthUpdate(deviceHealth: DeviceHealth) = updateMetadata { adapter, metadata ->
        adapter.onDeviceHealthUpdate(metadata, deviceHealth)
    }.let {
        addon.onDeviceHealthUpdate(deviceHealth)
    }

    override fun onPipChange(isPip: Boolean) {
        // Unlike the other callbacks, this one bypasses updateMetadata. The adapter never sees
        // picture-in-picture changes, and the metadata stays as it was.
        addon.onPipChange(isPip)
    }

    override fun onAddonError(error: AddonError) = updateMetadata { adapter, metadata ->
        adapter.onAddonError(metadata, error)
    }.let {
        addon.onAddonError(error)
    }

    override fun onAddonErrorResolved(error: AddonError) = updateMetadata { adapter, metadata ->
        adapter.onAddonErrorResolved(metadata, error)
    }.let {
        addon.onAddonErrorResolved(error)
    }

    /**
     * Reports the wrapped addon's name, so the mediator is indistinguishable from it by name.
     */
    override fun name(): String = addon.name()

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Boolean {
        // The metadata is set directly, not through updateMetadata. Any earlier metadata is
        // discarded, and only the outer adapter's initialiseAddon runs, even when the adapter is
        // compositing. Later callbacks take the composited slice out of whatever this call
        // returns.
        addon.metadata = addon.adapter.initialiseAddon(sessionItem, sessionOptions, userMetadata, prefetchStage)
        // The addon initialises with the fresh metadata already in place, and its Boolean is the
        // result.
        return addon.initialiseAddon(sessionItem, sessionOptions, userMetadata, prefetchStage)
    }

    override fun onStartupMilestone(milestone: StartupMilestone) = updateMetadata { adapter, metadata ->
        adapter.onStartupMilestone(metadata, milestone)
    }.let {
        addon.onStartupMilestone(milestone)
    }

    override fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdPositionUpdate(metadata, adPosition, adBreakPosition, adData, adBreak)
    }.let {
        // All four ad arguments keep their order after the metadata argument.
        addon.onAdPositionUpdate(adPosition, adBreakPosition, adData, adBreak)
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdStarted(metadata, adData, adBreak)
    }.let {
        addon.onAdStarted(adData, adBreak)
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdEnded(metadata, adData, adBreak)
    }.let {
        addon.onAdEnded(adData, adBreak)
    }

    override fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) = updateMetadata { adapter, metadata ->
        adapter.onNonLinearAdShown(metadata, nonLinearAdData)
    }.let {
        addon.onNonLinearAdShown(nonLinearAdData)
    }

    override fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) = updateMetadata { adapter, metadata ->
        adapter.onNonLinearAdStarted(metadata, nonLinearAdData)
    }.let {
        addon.onNonLinearAdStarted(nonLinearAdData)
    }

    override fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) = updateMetadata { adapter, metadata ->
        adapter.onNonLinearAdEnded(metadata, nonLinearAdData)
    }.let {
        addon.onNonLinearAdEnded(nonLinearAdData)
    }

    override fun onAdInsertionException(exception: AdInsertionException) = updateMetadata { adapter, metadata ->
        adapter.onAdInsertionException(metadata, exception)
    }.let {
        addon.onAdInsertionException(exception)
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdError(metadata, error, adData, adBreak)
    }.let {
        // adData may be null, and the adapter and addon both receive it as null; adBreak is always
        // present.
        addon.onAdError(error, adData, adBreak)
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdSkipped(metadata, adData, adBreak)
    }.let {
        addon.onAdSkipped(adData, adBreak)
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdBreakStarted(metadata, adBreak)
    }.let {
        addon.onAdBreakStarted(adBreak)
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) = updateMetadata { adapter, metadata ->
        adapter.onAdBreakEnded(metadata, adBreak)
    }.let {
        addon.onAdBreakEnded(adBreak)
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) = updateMetadata { adapter, metadata ->
        adapter.onAdBreakDataReceived(metadata, adBreaks)
    }.let {
        // This list and the one in onAdBreaksForPlaybackStartReceived reach different adapter
        // methods, so the adapter can treat start-of-playback breaks separately.
        addon.onAdBreakDataReceived(adBreaks)
    }

    override fun onTimedMetaData(timedMetaData: CommonTimedMetaData) = updateMetadata { adapter, metadata ->
        adapter.onTimedMetaData(metadata, timedMetaData)
    }.let {
        addon.onTimedMetaData(timedMetaData)
    }

    override fun onStartupOptionsChanged(options: Map<String, Any>) = updateMetadata { adapter, metadata ->
        adapter.onStartupOptionsChanged(metadata, options)
    }.let {
        // The same map object goes to the adapter and the addon; neither call here copies it.
        addon.onStartupOptionsChanged(options)
    }

    override fun onLiveEdgeDeltaUpdated(liveEdgeDelta: Long) = updateMetadata { adapter, metadata ->
        adapter.onLiveEdgeDeltaUpdated(metadata, liveEdgeDelta)
    }.let {
        addon.onLiveEdgeDeltaUpdated(liveEdgeDelta)
    }

    /**
     * The list is passed unchanged to both the adapter and the addon.
     */
    override fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) = updateMetadata { adapter, metadata ->
        adapter.onSessionVideoStartUpTimeGathered(metadata, times)
    }.let {
        addon.onSessionVideoStartUpTimeGathered(times)
    }

    override fun onCdnSwitched(failoverUrl: String, failoverCdn: String, error: CommonPlayerError) = updateMetadata { adapter, metadata ->
        adapter.onCdnSwitched(metadata, failoverUrl, failoverCdn, error)
    }.let {
        // The failover URL, CDN and triggering error pass unchanged, in the same order, to both
        // the adapter and the addon.
        addon.onCdnSwitched(failoverUrl, failoverCdn, error)
    }

    override fun onAdBreaksForPlaybackStartReceived(adBreaks: List<AdBreakData>) = updateMetadata { adapter, metadata ->
        adapter.onAdBreaksForPlaybackStartReceived(metadata, adBreaks)
    }.let {
        addon.onAdBreaksForPlaybackStartReceived(adBreaks)
    }

    override fun provideAdvertisingOverlayViews(): List<FriendlyObstructionView> {
        // Answers an empty list without consulting the wrapped addon or its adapter, and leaves
        // the metadata untouched.
        return emptyList()
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) = updateMetadata { adapter, metadata ->
        adapter.updatePrefetchStage(metadata, prefetchStage)
    }.let {
        // initialiseAddon takes the starting stage directly. Later stage changes come through here
        // and updateMetadata, so a compositing adapter's nested part sees them too.
        addon.updatePrefetchStage(prefetchStage)
    }

    override fun updateAdvertisingConfiguration(
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?
    ) = updateMetadata { adapter, metadata ->
        adapter.updateAdvertisingConfiguration(metadata, strategy, ssaiConfiguration)
    }.let {
        // A null SSAI configuration is passed on unchanged; the strategy is always present.
        addon.updateAdvertisingConfiguration(strategy, ssaiConfiguration)
    }

    override fun onUserMetadataReceived(userMetadata: UserMetadata) = updateMetadata { adapter, metadata ->
        adapter.onUserMetadataReceived(metadata, userMetadata)
    }.let {
        // initialiseAddon may receive null user metadata, while this later delivery is non-null
        // and runs through both adapters.
        addon.onUserMetadataReceived(userMetadata)
    }

    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) = updateMetadata { adapter, metadata ->
        adapter.onEndOfEventMarkerReceived(metadata, markerPositionInMillis)
    }.let {
        // The marker position in milliseconds reaches the adapter first and the addon second, like
        // the other event callbacks.
        addon.onEndOfEventMarkerReceived(markerPositionInMillis)
    }
}
