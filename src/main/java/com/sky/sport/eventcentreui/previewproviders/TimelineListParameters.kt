/*
 * Holds a timeline resource together with the last successful timeline content, which is null
 * unless given.
 */
package com.sky.sport.eventcentreui.previewproviders

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent

data class TimelineListParameters(
    val resource: Resource<ErrorType, TimelineContent>,
    val lastTimelineSuccessState: TimelineContent? = null
)
