/*
 * Contract for loading timeline content as a flow of Resource values, with isConnected letting
 * implementations avoid the network.
 */
package com.sky.sport.welvazo.network.timeline

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import kotlinx.coroutines.flow.Flow

interface TimelineRepository {
    fun timelineContent(
        url: String,
        isConnected: Boolean,
    ): Flow<Resource<ErrorType, TimelineContent>>
}
