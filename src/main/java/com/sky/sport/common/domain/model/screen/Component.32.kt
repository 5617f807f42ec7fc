package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    @Serializable
    @SerialName("promotion-tile")
    @Keep
    data class PromotionTile(
        val title: String,
        val link: Link,
        val contentDescription: String,
        val images: Images,
    ) : Component() {

        // Promotion tiles always span the full grid width
        override fun isFullWidthInGrid(): Boolean {
            return true
        }
    }

    /**
     * Team does not extend Component, so it is never a polymorphic variant.
     */
    @Keep
    @Serializable
    data class Team(
        val badge: String,
        val name: String,
        val score: String? = null,
    )

    // Whether the component spans the full width of a grid; subclasses may override
    private var isFullWidthInGrid: Boolean = false

    open fun isFullWidthInGrid(): Boolean {
        return isFullWidthInGrid
    }
}
