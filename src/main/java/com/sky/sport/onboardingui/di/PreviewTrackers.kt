/*
 * Trackers implementation that does nothing, for previews: initialise, enable and disable do
 * nothing, and every enabled query reports false.
 */
package com.sky.sport.onboardingui.di

import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Each state flow is a single-value flowOf(false), so a collector gets one false and then
 * completes; all() returns an empty list, so loops over trackers do nothing.
 */
internal class PreviewTrackers : Trackers {
    override fun initialise() = Unit
    override fun enable() = Unit
    override fun disable() = Unit
    override fun enabled() = false
    override fun all(): List<Tracker> { return emptyList() }
    override fun airshipAnalyticsEnabledState(): Flow<Boolean> = flowOf(false)
    override fun airshipAnalyticsIsEnabled() = false
    override fun firebaseOrAdobeIsEnabled() = false
    override fun adobeIsEnabled(): Boolean = false
    override fun adobeEnabledState(): Flow<Boolean> = flowOf(false)
    override fun googleAdsIsEnabled(): Boolean = false
    override fun googleAdsEnabledState(): Flow<Boolean> = flowOf(false)
    override fun firebaseEnabledState(): Flow<Boolean> = flowOf(false)
}
