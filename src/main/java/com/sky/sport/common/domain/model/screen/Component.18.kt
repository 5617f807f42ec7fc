/*
 * Defines screen components that kotlinx.serialization reads from data tagged with serial names
 * such as "event-tile" and "tennis-match". An EventTile holds a list of child components, so tiles
 * can nest other components, including further tiles.
 */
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
    data class EventTile(
        val eventId: String,
        val components: List<Component>,
    ) : Component() {
        @Keep
        @Serializable
        data class Logo(
            private val light: String,
            val dark: String,
            val audioDescription: String = "",
        ) {
            /**
             * The light logo is private, so callers reach it only through this theme choice.
             */
            fun currentLogo(isDarkTheme: Boolean): String = if (isDarkTheme) {
                dark
            } else {
                light
            }
        }

        @Keep
        @Serializable
        data class PositionChange(
            val direction: PositionState,
            val value: String,
        ) {
            /**
             * Values are written as lowercase "up", "none" and "down".
             */
            enum class PositionState {

                @SerialName("up")
                Up,

                @SerialName("none")
                None,

                @SerialName("down")
                Down,
            }
        }

        @Keep
        @Serializable
        @SerialName("tennis-match")
        data class TennisMatch(
            private val start: String,
            private val state: TennisState,
            private val audioDescription: String,
            private val opponent1: TennisOpponentInfo? = null,
            private val opponent2: TennisOpponentInfo? = null,
            private val additionalText: String? = null,
            private val tv: Tv = Tv(emptyList()),
        ) : Component() {

            @Keep
            @Serializable
            enum class TennisState {
                Pre,
                Live,
                Post,
                Cancelled,
            }
        }
    }
}
