/*
 * Serializable sealed hierarchy for stream selector entries: either a titled entry carrying a link
 * and optional analytics, or a variant holding only a type string.
 */
package com.sky.sport.welvazo.domain.streamSelector

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class StreamSelectorItem {

    /**
     * In polymorphic JSON this subtype is picked by the "stream-selector-item" discriminator, and
     * analytics may be omitted.
     */
    @SerialName("stream-selector-item")
    @Serializable
    data class Text(
        val uniqueId: String,
        val title: String,
        val link: Component.Link,
        val analytics: Analytics? = null,
    ) : StreamSelectorItem()

    @Serializable
    data class Unknown(val type: String) : StreamSelectorItem()
}
