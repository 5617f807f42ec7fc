package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.peldalio.entity.EntityContentDescription
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
abstract class Component {

    private var isFullWidthInGrid: Boolean = false

    /**
     * id, following and contentDescription have no defaults, so input lacking any of them fails to
     * decode.
     */
    @Serializable
    @Keep
    @SerialName("setup-preferences:entity")
    data class EntityButtonPreference(
        val icon: EntityIcon? = null,
        val name: String? = null,
        val searchableTerms: List<String>? = listOf(),
        val id: String,
        val following: Boolean,
        val contentDescription: EntityContentDescription,
        val category: String? = null,
        override val analytics: Analytics = Analytics.EMPTY,
    ) : Component(), PreferencesRailButton

}
