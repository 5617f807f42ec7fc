package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
abstract class Component private constructor() {

    /**
     * Always false, since no constructor sets it and it cannot be overridden.
     */
    val isFullWidthInGrid: Boolean = false

    @SerialName("event-tile")
    @Serializable
    @Keep
    data class EventTile(
        val title: String?,
        val components: List<Component>
    ) : Component() {

        @SerialName("event-tile-subtitle")
        @Serializable
        @Keep
        data class EventSubTitle(val title: String) : Component()

        @SerialName("f1-constructor-rankings-table")
        @Serializable
        @Keep
        data class F1ConstructorRankings(
            val rows: List<ConstructorRankings>,
            val header: Header,
            val lastUpdated: LastUpdated? = null
        ) : Component()

    }
}
