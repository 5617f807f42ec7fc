/*
 * Models screen components as a sealed serializable hierarchy chosen by each @SerialName tag; an
 * event tile holds a driver rankings table plus child components.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {
    @Serializable
    @Keep
    @SerialName("event-tile")
    data class EventTile(
        val rankingsTableComponent: F1DriverRankings,
        val components: List<Component>
    ) : Component() {
        /**
         * Nested in EventTile yet a direct Component subtype, so it can be decoded wherever a
         * Component is expected.
         */
        @Serializable
        @Keep
        @SerialName("f1-constructor-rankings-table")
        data class F1ConstructorRankings(
            val rows: List<SingleConstructorRankings>,
            val header: Header,
            val lastUpdated: LastUpdated? = null
        ) : Component() {
            @Keep
            @Serializable
            data class SingleConstructorRankings(
                val name: String,
                val logo: Logo,
            )
        }

        /**
         * Also EventTile's ranking field; lastUpdated may be omitted since it defaults to null.
         */
        @Serializable
        @Keep
        @SerialName("f1-driver-rankings-table")
        data class F1DriverRankings(
            val rows: List<DriverRankings>,
            val header: Header,
            val lastUpdated: LastUpdated? = null
        ) : Component()
    }
}
