/*
 * Joins Tracker and AnalyticsTrackerContract into one type for a single binding.
 */
package com.sky.sport.analyticsui

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.interfaces.trackers.Tracker

interface AdobeAnalyticsTrackerContract: Tracker, AnalyticsTrackerContract
