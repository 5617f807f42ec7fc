package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Polymorphic
@Serializable
/**
 * Represents a screen component.
 */
abstract class Component {

    /**
     * Represents an event tile component.
     */
    @Keep
    @Serializable
    @SerialName("event-tile")
    class EventTile : Component() {

        /**
         * Represents event state.
         */
        enum class EventState {
            /**
             * The event has not started yet.
             */
            PreLive,

            /**
             * The event is live.
             */
            Live,

            /**
             * The event has ended.
             */
            PostLive
        }

        /**
         * Represents an f1-session component.
         */
        @Keep
        @Serializable
        @SerialName("f1-session")
        data class F1Session(

            /**
             * Current state of the event.
             */
            val state: EventState,

            /**
             * Title of the event tile.
             */
            val label: String,

            /**
             * Time and date information for the event.
             */
            val start: String,

            /**
             * Channel logo image for the event.
             */
            val channelLogo: String? = null,

            /**
             * Tertiary text for the event tile.
             */
            val subLabel: String? = null,

            /**
             * Secondary text for the event tile.
             */
            val additionalText: String = "",

            /**
             * Progress bar info for the event.
             */
            val progressDescription: String? = null,

            /**
             * Event leaderboard.
             */
            val leaderboard: List<Driver>? = null,

            /**
             * Audio description for the event tile, for screen readers.
             */
            val audioDescription: String = "",

            /**
             * Link to the event detail screen.
             */
            val eventDetailLink: NavigationItem? = null,

            /**
             * TV information.
             */
            val tv: Tv = Tv(emptyList())
        ) : Component()

        /**
         * Represents a footballrugby-match component.
         */
        @Keep
        @Serializable
        @SerialName("footballrugby-match")
        data class FootballRugbyMatch(

            /**
             * Time and date information for the event.
             */
            val start: String,

            /**
             * Current state of the event.
             */
            val state: FootballState,

            /**
             * Audio description for the event tile, for screen readers.
             */
            val audioDescription: String,

            /**
             * Subtitle text for the event tile.
             */
            val matchStatus: String? = null,

            /**
             * Secondary text for the event tile.
             */
            val additionalText: String? = null,

            /**
             * First team information.
             */
            val team1: Team,

            /**
             * Second team information.
             */
            val team2: Team,

            /**
             * Link to the event detail screen.
             */
            val eventDetailLink: NavigationItem.WebLink? = null,

            /**
             * TV information.
             */
            val tv: Tv = Tv(emptyList())
        ) : Component() {

            /**
             * Represents football/rugby event state.
             */
            @Keep
            @Serializable
            enum class FootballState {

                /**
                 * Event is playing.
                 */
                Live,

                /**
                 * Event has ended.
                 */
                Post,

                /**
                 * Event has been cancelled.
                 */
                Cancelled,

                /**
                 * Event has not started yet.
                 */
                Pre
            }
        }
    }
}
