/*
 * Models screen components as a sealed, polymorphically serialized hierarchy in which each
 * subclass's serial name selects it during decoding. Header and row types are decoded as fields of
 * their parent. All subclasses inherit the mutable grid-width flag.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Polymorphic
@Serializable
sealed class Component {

    /**
     * Because it sits outside any constructor, data-class equals, hashCode and copy ignore it, and
     * the default lets input omit it.
     */
    var isFullWidthInGrid: Boolean = false

    /**
     * Decoding fails if any property without a default is missing from the input.
     */
    @SerialName("event-tile")
    @Keep
    @Serializable
    data class EventTile(
        val headingPrimary: String,
        val metaTagsLabel: String,
        val badgeLabel: String? = null,
        val headingSecondary: String,
        val tagLabel: String,
        val image: Image = Image(),
        val start: Start? = null,
        val actions: List<@Polymorphic Action>,
        val contentPosition: String,
        val paragraph: String,
        val rentalExpiry: String,
        val programmeExpiry: String? = null,
    ) : Component() {

        /**
         * Although nested in EventTile, it extends Component directly, so it is a sibling type and
         * not part of a tile.
         */
        @SerialName("f1-driver-rankings-table")
        @Keep
        @Serializable
        data class F1DriverRankings(
            val rows: List<DriverRankings>,
            val header: Header,
            val lastUpdated: LastUpdated?,
        ) : Component() {

            @Keep
            @Serializable
            data class Header(
                val points: String,
                val name: String,
                val team: String,
            )

            /**
             * With no SerialName, its serial name as a Component subtype is its fully qualified
             * class name.
             */
            @Keep
            @Serializable
            data class DriverRankings(
                val points: String,
                val position: String,
                val teamName: String,
                val audioDescription: String? = null,
                val driver: SingleDriverRankings,
            ) : Component()

        }
    }
}
