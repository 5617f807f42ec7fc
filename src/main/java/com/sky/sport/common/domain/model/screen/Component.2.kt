package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Serializable
@Keep
sealed class Component {

    open val isFullWidthInGrid: Boolean = false

    /**
     * Decoding picks this subtype by the "carousel-grid" discriminator.
     */
    @SerialName("carousel-grid")
    @Serializable
    @Keep
    data class CarouselGrid(
        val header: CarouselGridHeader,
        val analytics: Analytics,
        val components: List<Component> = emptyList(),
        // Local view state only; never serialized.
        @Transient
        var viewed: Boolean = false,
    ) : Component() {
        /**
         * Always spans the full grid row, whatever the payload contains.
         */
        override val isFullWidthInGrid: Boolean
            get() = true
    }

    /**
     * Nested here but not a Component subtype, so it is never a polymorphic choice.
     */
    @Serializable
    @Keep
    data class CarouselGridHeader(
        val title: String,
    )
}
