package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Keep
@Serializable
sealed class Component {

    @Keep
    @Serializable
    @SerialName("event-tile")
    class EventTile : Component() {

        @Keep
        @Serializable
        @SerialName("tennis-match")
        class TennisMatch : Component() {

            /*
             * One side of a tennis match, with display strings derived from
             * the decoded values.
             */
            @Keep
            @Serializable
            data class TennisOpponentInfo(
                val isServing: Boolean,
                val seeding: String? = null,
                val players: List<TennisPlayer>? = null,
                val sets: List<TennisSets>? = null,
                val points: String? = null,
                val isWinner: Boolean? = null,
            ) {
                /**
                 * A null isWinner counts as not winning, so only an explicit true gives "medium".
                 */
                val fontWeight : String = if(isWinner != true) "regular" else "medium"
                /**
                 * Null and empty points both become "", so callers never see null here.
                 */
                val safePoints : String = if(points.isNullOrEmpty()) "" else points
                /**
                 * Seeding "3" becomes "(3)"; null or empty gives "" rather than bare "()".
                 */
                val seedingWithBrackets : String = if(seeding.isNullOrEmpty()) "" else "($seeding)"
            }
        }
    }
}
