/*
 * Models screen components as a sealed, serializable hierarchy, where each subclass's SerialName
 * is its type tag when kotlinx.serialization decodes a polymorphic Component. An event tile holds
 * a label and a nested list of components, which may include the F1 session and driver-rankings
 * types declared inside it, since those extend Component directly.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Polymorphic
@Serializable
sealed class Component {
    companion object
    @Keep
    @Serializable
    @SerialName("event-tile")
    data class EventTile(
        private val label: String,
        private val components: List<Component>,
    ) : Component() {
        /**
         * Fields with defaults may be absent from the input; for example, input without tv decodes
         * with Tv built from an empty list.
         */
        @Keep
        @Serializable
        @SerialName("f1-session")
        data class F1Session(
            val state: EventState,
            val label: String,
            val start: String,
            val channelLogo: String? = null,
            val subLabel: String? = null,
            val additionalText: String = "",
            val progressDescription: String? = null,
            val leaderboard: List<Driver>? = null,
            val audioDescription: String = "",
            @Polymorphic
            val eventDetailLink: NavigationItem? = null,
            val tv: Tv = Tv(emptyList()),
        ) : Component()

        @Keep
        @Serializable
        @SerialName("f1-driver-rankings-table")
        data class F1DriverRankings(
            private val singleDriverRankings: SingleDriverRankings,
        ) : Component() {
            @Keep
            @Serializable
            data class SingleDriverRankings(
                val name: String,
                val flag: String,
            )
        }

        enum class EventState {
            /**
             * Each state is read and written as its hyphenated string, such as "pre-live" for
             * PreLive.
             */
            @SerialName("pre-live")
            PreLive,
            @SerialName("live")
            Live,
            @SerialName("post-live")
            PostLive,
        }
    }
}
