/*
 * Models timeline entries as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, with text events and video clip events told apart by their serial names; id()
 * gives one key across all variants.
 */
package com.sky.sport.welvazo.domain.timeline

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class TimelineEventItem {

    /**
     * Text and Clip return their own uniqueId, while Unknown falls to the else branch, so every
     * Unknown item shares the id "-1".
     */
    fun id(): String = when (this) {
        is Text -> this.uniqueId
        is Clip -> this.uniqueId
        else -> "-1"
    }

    @Serializable
    @SerialName("timeline-event-item")
    data class Text(
        val uniqueId: String,
        val headline: String,
        val description: String? = null,
        val displayTime: String? = null,
        val badgeUrl: String? = null,
        val contentDescription: String
    ) : TimelineEventItem()

    /**
     * Only analytics has a default, so it may be absent from the input.
     */
    @Serializable
    @SerialName("timeline-media-item")
    data class Clip(
        val uniqueId: String,
        val headline: String,
        val link: Component.Link.Video,
        val videoDuration: String,
        val images: Images,
        val contentDescription: String,
        val analytics: Analytics? = null
    ) : TimelineEventItem()

    @Serializable
    data class Unknown(val type: String) : TimelineEventItem()

}
