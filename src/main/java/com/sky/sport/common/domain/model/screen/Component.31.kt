package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Keep
@Serializable
sealed class Component {
    /**
     * Components default to a single grid cell; subclasses override this to span the full width.
     */
    open val isFullWidthInGrid: Boolean = false

    /**
     * "preferences-rail" must match the type name in the payload; viewed is transient, so it
     * always decodes as false.
     */
    @SerialName("preferences-rail")
    @Keep
    @Serializable
    data class PreferencesRail(
        val contentDescription: String? = null,
        val components: List<Component> = emptyList(),
        val analytics: Analytics? = null,
        @Transient
        var viewed: Boolean = false
    ) : Component() {
        // Rails always span the full width of the grid.
        override val isFullWidthInGrid: Boolean
            get() = true
    }
}
