package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.functional.LocalMatchTime
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
abstract class Component {
    @Keep
    @Serializable
    @SerialName("event-tile")
    class EventTile : Component() {

        /**
         * "tennis-match" selects this class when decoding. Fields with defaults may be missing
         * from the payload, but start, state and audioDescription are required.
         */
        @Keep
        @Serializable
        @SerialName("tennis-match")
        data class TennisMatch(
            val start: String,
            val state: TennisState,
            val audioDescription: String,
            val opponent1: TennisOpponentInfo? = null,
            val opponent2: TennisOpponentInfo? = null,
            val additionalText: String? = null,
            val tv: Tv = Tv(emptyList()),
        ) : Component() {

            // Fills the local start time into the audio description and tidies its separators.
            fun contentDescription(timeProvider: TimeProvider): String =
                audioDescription
                    .replace("[start-time]", LocalMatchTime(timeProvider).getLocalMatchTime(start, ""))
                    .replace(" - ", " ")
                    .replace(",", ", ")

            @Keep
            @Serializable
            enum class TennisState {
                // Constants are matched by their exact names, so renaming one breaks decoding of
                // that state.
                Pre, Live, Post, Cancelled,
            }
        }
    }

}
