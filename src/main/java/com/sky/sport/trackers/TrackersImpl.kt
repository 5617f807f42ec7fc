/*
 * Bundles five tracking and reporting services behind one Trackers interface. Lifecycle calls fan
 * out to each service in list order, while the is-enabled queries pick services out of the list by
 * type.
 */
package com.sky.sport.trackers

import android.content.SharedPreferences
import com.sky.sport.advertise.GoogleAds
import com.sky.sport.advertise.base.Advertise
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.commonui.extensions.getBooleanFlow
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import kotlinx.coroutines.flow.Flow

class TrackersImpl(
  adobeAnalyticsTracker: AdobeAnalyticsTracker,
  firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
  crashReporter: CrashReporter,
  adverts: Advertise,
  airshipAnalyticsTracker: AirshipAnalyticsTracker,
  private val sharedPreferences: SharedPreferences,
) : Trackers {

  /**
   * This order is the order in which initialise, enable and disable reach each service; the crash
   * reporter and adverts are included, so a bulk disable turns them off too.
   */
  private val trackers: List<Tracker> = listOf(
    adobeAnalyticsTracker,
    firebaseAnalyticsTracker,
    crashReporter,
    airshipAnalyticsTracker,
    adverts
  )

  /**
   * The *EnabledState flows watch stored preference keys, which are separate from each tracker's
   * own isEnabled.
   */
  override fun adobeEnabledState(): Flow<Boolean> =
    sharedPreferences.getBooleanFlow("AdobeAnalytics")

  override fun adobeIsEnabled(): Boolean = trackers
    .filterIsInstance<AdobeAnalyticsTracker>()
    .any { it.isEnabled }

  override fun airshipAnalyticsEnabledState(): Flow<Boolean> =
    sharedPreferences.getBooleanFlow("NotificationsAnalytics")

  override fun airshipAnalyticsIsEnabled(): Boolean = trackers
    .filterIsInstance<AirshipAnalyticsTracker>()
    .any { it.isEnabled }

  override fun all(): List<Tracker> = trackers

  override fun disable() {
    trackers.forEach(Tracker::disable)
  }

  override fun enable() {
    trackers.forEach(Tracker::enable)
  }

  /**
   * True when at least one of the five services is enabled, not all of them.
   */
  override fun enabled(): Boolean = trackers.any(Tracker::isEnabled)

  override fun firebaseEnabledState(): Flow<Boolean> =
    sharedPreferences.getBooleanFlow("FirebaseAnalytics")

  /**
   * Either of the two analytics services being enabled is enough.
   */
  override fun firebaseOrAdobeIsEnabled(): Boolean = trackers
    .filter { it is AdobeAnalyticsTracker || it is FirebaseAnalyticsTracker }
    .any { it.isEnabled }

  override fun googleAdsEnabledState(): Flow<Boolean> =
    sharedPreferences.getBooleanFlow("GoogleAdvertise")

  /**
   * adverts is typed only as Advertise, so this is true only when that instance is a GoogleAds;
   * otherwise the filtered list is empty and any returns false.
   */
  override fun googleAdsIsEnabled(): Boolean = trackers
    .filterIsInstance<GoogleAds>()
    .any { it.isEnabled }

  override fun initialise() {
    trackers.forEach(Tracker::initialise)
  }
}
