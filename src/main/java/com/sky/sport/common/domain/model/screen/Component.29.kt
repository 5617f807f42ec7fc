package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Part 29 of 34 of the class Component. The other parts declare its other members, among them:
//   the serialized property isFullWidthInGrid
//   class EventTile : Component() with its class Logo
//   abstract class Link
//   interface LiveEventTileContent
@Keep
@Polymorphic
@Serializable
abstract class Component {

    /**
     * Serialized under the "live-event-tile" type name when read or written as a polymorphic
     * Component, so renaming that string breaks existing payloads. Every property is private, so
     * toString is the only view of them here.
     */
    @Keep
    @Serializable
    @SerialName("live-event-tile")
    class LiveEventTile(
        private val content: LiveEventTileContent,
        private val channelLogo: EventTile.Logo? = null,
        private val link: Link? = null,
        private val theme: TileThemes,
        private val analytics: Analytics,
        private val contentDescription: String,
        // Local state only; never serialized.
        @Transient
        private var viewed: Boolean = false,
    ) : Component() {
        /**
         * Includes viewed even though it is never serialized, so two tiles decoded from the same
         * payload can print differently once one is marked viewed.
         */
        override fun toString() =
            "LiveEventTile(" +
                "content=$content, " +
                "channelLogo=$channelLogo, " +
                "link=$link, " +
                "theme=$theme, " +
                "analytics=$analytics, " +
                "contentDescription=$contentDescription, " +
                "viewed=$viewed)"
    }
}
