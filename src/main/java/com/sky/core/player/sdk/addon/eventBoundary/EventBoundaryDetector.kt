/*
 * Defines a detector that is started with a callback and the mandatory-PIN flag, then fed metadata
 * text, playback time and ad-break start and end until stop. It reports boundaries or errors
 * through that callback.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData

interface EventBoundaryDetector {

  interface Callback {
    fun onEventBoundaryDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean)
    fun onEventBoundaryError()
  }

  fun start(callback: Callback?, containsMandatoryPinEvents: Boolean)
  fun onTimedMetaData(timedTextMetaData: String, shouldHandlePlainTags: Boolean)
  fun onCurrentTimeUpdated(currentTimeInMilliseconds: Long)
  fun stop()
  fun onAdBreakStarted()
  fun onAdBreakEnded()
}
