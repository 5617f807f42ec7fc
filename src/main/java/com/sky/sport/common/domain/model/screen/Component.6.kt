package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.peldalio.entity.EntityIconScreenLink
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Polymorphic
@Serializable
sealed class Component {
    /**
     * Declared outside the constructors, so data-class equals, hashCode and copy ignore it, and a
     * copy resets it to false.
     */
    var isFullWidthInGrid: Boolean = false

    @Keep
    @Serializable
    @SerialName("placeholder")
    data class EntityPlaceholder(
        val contentDescription: String? = "",
    ) : Component()

    @Keep
    @Serializable
    @SerialName("event-tile")
    data class EventTile(
        val title: String? = null,
        val components: List<Component>,
    ) : Component()

    @Keep
    @Serializable
    @SerialName("iconButton")
    data class EntityIconButton(
        val contentDescription: String,
        val icon: String,
        val content: EntityIconScreenLink,
        override val analytics: Analytics = Analytics.EMPTY,
    ) : Component(), PreferencesRailButton
}
