package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    /**
     * Declared outside the subclasses' constructors, so data-class equals and copy ignore it.
     */
    private var isFullWidthInGrid: Boolean = false

    /**
     * "entity" is the JSON type discriminator for this subclass, so renaming it stops payloads
     * that use it from decoding.
     */
    @SerialName("entity")
    @Serializable
    @Keep
    data class EntityButton(
        val icon: EntityIcon? = null,
        val contentDescription: String,
        val header: NavigationHeader? = null,
        val content: NavigationItem? = null,
        override val analytics: Analytics = Analytics.EMPTY,
        val badge: String? = null,
    ) : Component(), PreferencesRailButton
}
