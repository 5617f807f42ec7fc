package com.sky.sport.eventcentreui.components

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.welvazo.domain.timeline.TimelineContent

/**
 * Extracts [Analytics] from a successful [Resource] containing [TimelineContent]
 * and forwards it, when present, to the provided handler.
 */
suspend fun TimelineAnalyticsEffect(
    onAnalytics: (Analytics) -> Unit,
    resource: Resource.Success<TimelineContent>,
) { resource.data.analytics?.let(onAnalytics) }
