package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    /**
     * False unless a subtype overrides it, as EventTile does.
     */
    open val isFullWidthInGrid: Boolean = false

    @Serializable
    @Keep
    @SerialName("event-tile")
    data class EventTile(
        val title: String? = null,
        val components: List<Component>,
    ): Component() {
        @Serializable
        @Keep
        data class Driver(
            val position: String,
            val logo: Logo,
            val name: String,
            val positionChange: PositionChange? = null,
            val timer: String? = null,
            val audioDescription: String,
        ): Component()

        enum class EventState {
            PreLive,
            Live,
            PostLive,
        }

        // Event tiles always span the full grid width.
        override val isFullWidthInGrid: Boolean
            get() = true
    }
}
