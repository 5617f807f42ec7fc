package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    @SerialName("event-tile")
    @Serializable
    @Keep
    class EventTile : Component() {

        /**
         * Payloads select this subtype by this serial name.
         */
        @SerialName("tennis-match")
        @Serializable
        @Keep
        class TennisMatch : Component() {
            /**
             * Constants match payload values by exact name, so renaming one breaks decoding.
             */
            @Serializable
            @Keep
            enum class TennisState {
                Pre,
                Live,
                Post,
                Cancelled,
            }
        }

        /**
         * lastUpdated decodes to null when absent; missing header or rows fails decoding.
         */
        @SerialName("tennis-ranking-table")
        @Serializable
        @Keep
        data class TennisRankingTable(
            val header: Header,
            val lastUpdated: LastUpdated? = null,
            val rows: List<Row>,
        ) : Component() {

            @Serializable
            @Keep
            data class Header(
                val points: String,
                val name: String,
                val change: String,
            )
        }
    }
}
