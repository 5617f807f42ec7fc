package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Keep
@Serializable
abstract class Component {

    @Keep
    @Serializable
    @SerialName("event-tile")
    class EventTile : Component() {
        @Keep
        @Serializable
        @SerialName("tennis-match")
        class TennisMatch : Component() {

            @Keep
            @Serializable
            data class TennisPlayer(val name: String? = null, val flag: String? = null)

            @Keep
            @Serializable
            data class TennisSets(
                    val games: String? = null,
                    val tiebreak: String? = null,
                    val lost: Boolean? = null,
            ) {
                /**
                 * Only an explicit lost == true gives "regular"; a null or false lost gives
                 * "medium".
                 */
                val fontWeight: String =
                        if (lost == true) {
                            "regular"
                        } else {
                            "medium"
                        }
                /**
                 * A null tiebreak or games reads as an empty string, so callers never see null
                 * here.
                 */
                val safeTiebreak: String = tiebreak ?: ""
                val safeGames: String = games ?: ""
            }
        }
    }
}
