package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.DecoratorSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses are told apart by their SerialName, such as "tile" or "tennis-round".
 */
@Polymorphic
@Serializable
@Keep
abstract class Component {

    /**
     * An empty companion still lets extension functions be declared on Component.Companion.
     */
    companion object
    
    /**
     * Indicates whether this component should span the full width in grid layouts.
     */
    internal var isFullWidthInGrid: Boolean = false

    /**
     * This represents a round of tennis matches
     */
    @SerialName("tennis-round")
    @Keep
    @Serializable
    data class TennisRound(
        val title: String? = null,
        val matches: List<EventTile.TennisMatch>? = null,
    ) : Component()

    /**
     * A tile with images, a title, optional decorators and an optional link
     */
    @SerialName("tile")
    @Keep
    @Serializable
    data class Tile(
        val layout: Layout,
        val images: Images,
        private val decorators: List<@Serializable(with = DecoratorSerializer::class) Decorator?>? = null,
        val containsVideo: Boolean,
        val contentDescription: String,
        val videoDuration: String? = null,
        val link: Link? = null,
        val title: String,
        val analytics: Analytics,
    ) : Component() {

        /**
         * Values are encoded by constant name, so renaming a constant stops matching payloads that
         * use the old name.
         */
        @Keep
        @Serializable
        enum class Layout {
            Hero,
            Inline,
            Vertical,
        }

        /**
         * Null entries and a null list are both dropped, computed once at construction: [a, null,
         * b] gives [a, b], and null gives an empty list.
         */
        val knownDecorators: ImmutableList<Decorator> = (decorators ?: emptyList()).filterNotNull().toImmutableList()
    }
}
