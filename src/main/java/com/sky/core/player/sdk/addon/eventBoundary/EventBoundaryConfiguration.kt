/*
 * Holds event boundary settings. The addon passes shouldHandlePlainTags to the detector with each
 * metadata text.
 */
package com.sky.core.player.sdk.addon.eventBoundary

data class EventBoundaryConfiguration(
  var enableEventBoundaryEnforcement: Boolean = false,
  val eventBoundaryMaxRepeatPeriod: Long = 7000L,
  val shouldHandlePlainTags: Boolean = false
)
