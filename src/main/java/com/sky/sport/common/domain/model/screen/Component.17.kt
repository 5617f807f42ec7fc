package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass must be registered in the serializers module, and its SerialName is the JSON type
 * discriminator value.
 */
@Polymorphic
@Serializable
@Keep
abstract class Component {
    private var isFullWidthInGrid: Boolean = false

    @Serializable
    @Keep
    @SerialName("event-tile")
    data class EventTile(
        val title: String?,
        val components: List<Component>
    ) : Component() {
        @Serializable
        @Keep
        @SerialName("footer")
        data class Footer(
            val text: String,
            val link: NavigationItem,
            val audioDescription: String
        ) : Component()

        /**
         * Decoding fails unless the serializers module registers a contextual serializer for
         * Instant.
         */
        @Serializable
        @Keep
        data class LastUpdated(
            val label: String,
            @Contextual val date: Instant,
        )
    }

}
