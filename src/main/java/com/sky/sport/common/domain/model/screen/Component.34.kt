package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses must be registered in a serializers module to decode.
 */
@Polymorphic
@Serializable
@Keep
abstract class Component {
    open val isFullWidthInGrid: Boolean = false

    /**
     * Holds the type string of an unrecognised component; never full width.
     */
    @Serializable
    @Keep
    data class Unknown(val type: String) : Component() {
        override val isFullWidthInGrid: Boolean
            get() = false
    }

    @Serializable
    @SerialName("tile")
    @Keep
    data class Tile(
        val layout: Layout,
        val images: Images,
        val decorators: List<Decorator>? = null,
        val containsVideo: Boolean,
        val contentDescription: String,
        val videoDuration: String? = null,
        val link: Component.Link? = null,
        val title: String,
        val analytics: Analytics,
    ) : Component() {
        /**
         * Only Hero tiles span the full grid width; with no else branch, a new Layout value won't
         * compile until it is placed here.
         */
        override val isFullWidthInGrid: Boolean
            get() = when (layout) {
                Layout.Inline, Layout.Vertical -> false
                Layout.Hero -> true
            }

        @Serializable
        @Keep
        enum class Layout {
            Hero,
            Inline,
            Vertical,
        }

        @Serializable
        @Keep
        enum class CarouselTileType {
            NONE,
            RECOMMENDED_CAROUSEL,
            WEB_CAROUSEL,
        }
    }
}
