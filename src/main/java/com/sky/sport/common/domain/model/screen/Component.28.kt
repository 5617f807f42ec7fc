package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Serializable
@Keep
abstract class Component {
    open val isFullWidthInGrid: Boolean = false
    
    @Polymorphic
    @Serializable
    @Keep
    abstract class Link {
        /**
         * Same shape as WebLink; only the serial name distinguishes them when decoded.
         */
        @Keep
        @Serializable
        @SerialName("webview")
        data class Webview(val url: String) : Link()

        @Keep
        @Serializable
        @SerialName("externalWebview")
        data class WebLink(val url: String) : Link()
    }


    /**
     * The serial name is the type key in the payload; changing it stops this tile decoding.
     */
    @Keep
    @Serializable
    @SerialName("live-event-tile")
    data class LiveEventTile(
        val content: LiveEventTileContent,
        val channelLogo: EventTile.Logo? = null,
        val link: Link? = null,
        val theme: TileThemes,
        val analytics: Analytics,
        val contentDescription: String,
        // Local state only, not part of the serialized form
        @Transient
        var viewed: Boolean = false
    ) : Component() {
        /**
         * Always spans the full grid width; Component defaults to false.
         */
        override val isFullWidthInGrid: Boolean
            get() = true
    }
}
