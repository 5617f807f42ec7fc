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
     * Decoding leaves this false unless the payload sets it.
     */
    open var isFullWidthInGrid: Boolean = false
    @Serializable
    @SerialName("event-tile")
    @Keep
    class EventTile : Component() {

        @Serializable
        @SerialName("tennis-ranking-table")
        @Keep
        data class TennisRankingTable(
            val header: Header,
            val lastUpdated: LastUpdated?,
            val rows: List<Row>
        ) : Component() {

            @Serializable
            @Keep
            data class Row(
                val points: String,
                val player: TennisPlayer,
                val position: String,
                val positionChange: PositionChange,
                val audioDescription: String = ""
            ) : Component() {

                @Serializable
                @Keep
                data class TennisPlayer(
                    val name: String,
                    val flag: String
                )
            }
        }
    }

}
