/*
 * Models screen components as a sealed hierarchy decoded by kotlinx.serialization, where each
 * subtype's serial name is the discriminator that picks its class. Nested value types hold the
 * tile and rankings data.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Polymorphic // This allows us to support multiple subtypes of this class
sealed class Component {

    /**
     * Mutable flag shared by every subtype and declared outside any constructor, so it starts
     * false.
     */
    var isFullWidthInGrid: Boolean = false

    /**
     * Fields up to image have no defaults, so default Json settings require their keys even when
     * the value is null; the fields after it may be omitted.
     */
    @Serializable
    @Keep
    @SerialName("event-tile")
    data class EventTile(
        val audioDescription: String?,
        val duration: String?,
        val eventDate: String?,
        val eventTitle: String?,
        val body: String?,
        val footer: Footer?,
        val header: Header,
        val image: String,
        val isAnimatedGif: Boolean? = null,
        val rounded: Boolean? = null,
        val progress: Progress? = null,
        val textColour: String? = null,
        val vertical: Boolean? = null,
    ) : Component() {
        @Keep
        @Serializable
        data class Progress(
            val progress: Double,
        )

        @Keep
        @Serializable
        @SerialName("f1-constructor-rankings-table")
        data class F1ConstructorRankings(
            val rows: List<ConstructorRankings>,
            private val header: Header,
            val lastUpdated: LastUpdated?
        ) : Component() {
            /**
             * Shadows the outer Header name, so header in this class means this type.
             */
            @Serializable
            @Keep
            data class Header(
                val points: String,
                val team: String
            )

            /**
             * Without a SerialName, its discriminator is the fully qualified class name.
             */
            @Serializable
            @Keep
            data class ConstructorRankings(
                val points: String,
                val team: SingleConstructorRankings,
                val audioDescription: String? = null,
                val position: String,
            ) : Component()
        }
    }

}
