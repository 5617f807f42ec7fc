/*
 * Models screen components as a sealed hierarchy decoded polymorphically by kotlinx.serialization,
 * which picks the subclass from its SerialName tag; for example, "event-tile" yields an EventTile
 * and "football-table" yields a FootballTable with its header and rows.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Polymorphic
sealed class Component {

    /**
     * Declared in the base class body, so it can be changed after construction and is left out of
     * every subclass's data-class equals, hashCode and copy.
     */
    var isFullWidthInGrid: Boolean = false

    @SerialName("event-tile")
    @Serializable
    @Keep
    data class EventTile(
        val debugInfo: String = "",
    ) : Component() {

        @SerialName("football-table")
        @Serializable
        @Keep
        data class FootballTable(
            val title: String?,
            val header: Header,
            val rows: List<Row>,
            val lastUpdated: LastUpdated?,
        ) : Component() {
            /**
             * Statistics are strings; audioDescription and isZoneBoundary may be missing from the
             * input and then default to an empty string and null.
             */
            @SerialName("Row")
            @Keep
            @Serializable
            data class Row(
                @SerialName("points") val points: String,
                @SerialName("won") val won: String,
                @SerialName("goalDifference") val goalDifference: String,
                @SerialName("drawn") val drawn: String,
                @SerialName("played") val played: String,
                @SerialName("lost") val lost: String,
                @SerialName("team") val team: Team,
                @SerialName("position") val position: String,
                @SerialName("audioDescription") val audioDescription: String = "",
                @SerialName("isZoneBoundary") val isZoneBoundary: Boolean? = null,
            ) : Component()
        }
    }

}
