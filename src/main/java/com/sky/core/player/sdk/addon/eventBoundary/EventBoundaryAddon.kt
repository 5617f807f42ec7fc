/*
 * Connects player session events to an EventBoundaryDetector and passes its results back to the
 * addon manager. When the session starts, the detector receives this object as its callback
 * together with the playout's mandatory-PIN flag. Timed metadata text, playback time and ad-break
 * start and end are forwarded as they arrive. A session error, a kill or the end of content stops
 * the detector. Detected boundaries and errors return through a weakly held delegate, so they are
 * dropped when that delegate is null or has been collected.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import java.lang.ref.WeakReference

class EventBoundaryAddon(
  val configuration: EventBoundaryConfiguration,
  private var addonNotificationDelegate: WeakReference<out AddonManagerDelegate>?,
  private val eventBoundaryDetector: EventBoundaryDetector
) : Addon, AdListener, EventBoundaryDetector.Callback {

  override fun name(): String = "eventBoundary"

  // Enabled only for Linear and LiveStb playback
  override fun initialiseAddon(
    sessionItem: CommonSessionItem,
    sessionOptions: CommonSessionOptions?,
    userMetadata: UserMetadata?,
    prefetchStage: PrefetchStage
  ): Boolean {
    return when (sessionItem.assetType) {
      CommonPlaybackType.Linear -> true
      CommonPlaybackType.LiveStb -> true
      else -> false
    }
  }

  override fun sessionDidStart(
    playoutResponseData: CommonPlayoutResponseData,
    assetMetadata: AssetMetadata?
  ) {
    // The addon registers itself as the detector's callback here, and that is how
    // onEventBoundaryDetected and onEventBoundaryError below are reached.
    eventBoundaryDetector.start(this, playoutResponseData.containsMandatoryPinEvents)
  }

  override fun onTimedMetaData(timedMetaData: CommonTimedMetaData) {
    // Only the "text" entry of the metadata is forwarded, and items without one are ignored. The
    // configuration decides whether plain tags are handled.
    timedMetaData.getString("text")?.let {
      eventBoundaryDetector.onTimedMetaData(it, configuration.shouldHandlePlainTags)
    }
  }

  override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
    eventBoundaryDetector.onCurrentTimeUpdated(currentTimeInMillis)
  }

  override fun onAdBreakStarted(adBreak: AdBreakData) {
    eventBoundaryDetector.onAdBreakStarted()
  }

  override fun onAdBreakEnded(adBreak: AdBreakData) {
    eventBoundaryDetector.onAdBreakEnded()
  }

  override fun onSessionErrored() {
    eventBoundaryDetector.stop()
  }

  override fun onSessionKilled() {
    eventBoundaryDetector.stop()
  }

  override fun onSessionEndAfterContentFinished() {
    eventBoundaryDetector.stop()
  }

  override fun onEventBoundaryDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) {
    // The weak reference means the addon does not keep the delegate alive. Once get() returns
    // null, the notification is skipped.
    addonNotificationDelegate?.get()?.onBoundaryEventDetected(eventData, containsMandatoryPinEvents)
  }

  override fun onEventBoundaryError() {
    addonNotificationDelegate?.get()?.onEventBoundaryError()
  }
}
