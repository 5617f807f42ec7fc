package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    /**
     * Declared outside the data constructors, so equals, hashCode and copy ignore it, and a copied
     * component starts again at false.
     */
    internal var isFullWidthInGrid: Boolean = false

    /**
     * The polymorphic JSON type value that selects this subclass.
     */
    @SerialName("footballrugby-round")
    @Serializable
    @Keep
    data class FootballRugbyRound(
        val title: String? = null,
        val matches: List<EventTile.FootballRugbyMatch>? = null,
    ) : Component()

    @Polymorphic
    @Serializable
    @Keep
    sealed class Link

    @SerialName("event-tile")
    @Serializable
    @Keep
    data class EventTile(
        val title: String?,
        val components: List<Component>,
    ) : Component() {

        @Serializable
        @Keep
        data class Tv(
            val logos: List<Logo>,
        )
    }
}
