package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subtype's SerialName is its type tag, so renaming one stops matching payloads from
 * decoding.
 */
@Polymorphic
@Serializable
@Keep
sealed class Component {

    @Serializable
    @SerialName("event-tile")
    @Keep
    data class EventTile(
        val title: String?,
    ) : Component() {

        /**
         * Extends Component rather than EventTile, so it is a separate polymorphic subtype.
         * "footballrugby-match" must match the payload's type tag exactly.
         */
        @Serializable
        @SerialName("footballrugby-match")
        @Keep
        data class FootballRugbyMatch(
            val start: String,
            val state: FootballState,
            val audioDescription: String,
            val matchStatus: String? = null,
            val additionalText: String? = null,
            val team1: Team,
            val team2: Team,
            val eventDetailLink: NavigationItem.WebLink? = null,
            val tv: Tv = Tv(),
        ) : Component() {

            /**
             * Decoded by constant name, so the payload must send "Live", "Post", "Cancelled" or
             * "Pre". Any other value fails decoding.
             */
            @Serializable
            @Keep
            enum class FootballState {
                Live,
                Post,
                Cancelled,
                Pre,;
            }
        }

        @Serializable
        @SerialName("football-table")
        @Keep
        data class FootballTable(
            val title: String? = null,
            val header: Header,
            val rows: List<Row>,
            val lastUpdated: LastUpdated? = null,
        ) : Component()
    }

}
