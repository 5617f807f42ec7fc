package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subtypes are picked by their SerialName as the type discriminator, so each name must stay unique
 * and be registered for polymorphic decoding.
 */
@Keep
@Polymorphic
@Serializable
abstract class Component {
    // Serialized ahead of every subtype's own properties
    val isFullWidthInGrid: Boolean = false

    @Keep
    @Serializable
    @SerialName("event-tile")
    data class EventTile(
        val title: String? = null,
    ) : Component() {
        /**
         * Input missing header or rows fails to decode, as neither has a default.
         */
        @Keep
        @Serializable
        @SerialName("football-table")
        data class FootballTable(
            val title: String? = null,
            val header: Header,
            val rows: List<Row>,
            val lastUpdated: LastUpdated? = null,
        ) : Component() {
            /**
             * Column values are kept as text.
             */
            @Keep
            @Serializable
            data class Header(
                val team: String,
                val played: String,
                val won: String,
                val drawn: String,
                val lost: String,
                val goalDifference: String,
                val points: String,
            )
        }
    }
}
