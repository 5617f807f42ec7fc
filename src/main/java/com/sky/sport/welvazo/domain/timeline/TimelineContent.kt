/*
 * Serializable timeline payload holding event items, an auto-refresh value and optional analytics;
 * @Keep preserves it through code shrinking.
 */
package com.sky.sport.welvazo.domain.timeline

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when items is missing, because it has no default.
 */
@SerialName("timeline")
@Serializable
@Keep
public data class TimelineContent(
	val autoRefresh: Long = 0,
	val items: List<TimelineEventItem>,
	val analytics: Analytics? = null,
)
