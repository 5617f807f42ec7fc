package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.datetime.Instant
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    @Keep
    @Serializable
    @SerialName("live-event-tile")
    data class LiveEventTile(
        val content: LiveEventTileContent,
    ) : Component() {

        /**
         * The serial names select which subtype a payload decodes into.
         */
        @Keep
        @Serializable
        sealed interface LiveEventTileContent {

            val title: String

            /**
             * A missing state or startTime decodes as null, but title is required.
             */
            @Keep
            @Serializable
            @SerialName("editorial-event-tile")
            data class LiveEventTileEditorialContent(
                val state: String? = null,
                override val title: String,
                val startTime: Instant? = null,
            ) : LiveEventTileContent

            /**
             * The JSON key "competitionName" fills title, and event can hold any Component
             * subtype.
             */
            @Keep
            @Serializable
            @SerialName("sportsdata-event-tile")
            data class LiveEventTileSportsData(
                @SerialName("competitionName")
                override val title: String,
                val event: Component,
            ) : LiveEventTileContent
        }
    }
}
