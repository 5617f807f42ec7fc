/*
 * Serializable model of a stream selector payload.
 */
package com.sky.sport.welvazo.domain.streamSelector

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input may omit autoRefresh (0) and analytics (null), but it must contain items.
 */
@SerialName("stream-selector")
@Keep
@Serializable
data class StreamSelectorContent(
    val autoRefresh: Long = 0,
    val items: List<StreamSelectorItem>,
    val analytics: Analytics? = null
)
