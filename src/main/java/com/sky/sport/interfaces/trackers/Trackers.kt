/*
 * Controls all trackers together, and reports each named vendor's enabled state both as a one-off
 * Boolean and as a Flow to collect.
 */
package com.sky.sport.interfaces.trackers

import kotlinx.coroutines.flow.Flow

interface Trackers {
  fun initialise()
  fun enabled(): Boolean
  fun enable()
  fun disable()

  fun all(): List<Tracker>
  fun adobeIsEnabled(): Boolean
  fun adobeEnabledState(): Flow<Boolean>
  fun firebaseEnabledState(): Flow<Boolean>
  fun firebaseOrAdobeIsEnabled(): Boolean
  fun airshipAnalyticsEnabledState(): Flow<Boolean>
  fun airshipAnalyticsIsEnabled(): Boolean
  fun googleAdsIsEnabled(): Boolean
  fun googleAdsEnabledState(): Flow<Boolean>
}
