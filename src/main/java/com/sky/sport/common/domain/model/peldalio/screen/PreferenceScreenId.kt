/*
 * Names the preference setup screens and the onboarding screen. Each constant is tied to the
 * string id that kotlinx.serialization reads and writes for it.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class PreferenceScreenId {
    @SerialName("setup-preferences:select")
    PREFERENCE_SCREEN_SELECT,

    @SerialName("setup-preferences:update")
    PREFERENCE_SCREEN_UPDATE,

    @SerialName("setup-preferences:save")
    PREFERENCE_SCREEN_SAVE,

    @SerialName("setup-preferences:error")
    PREFERENCE_SCREEN_ERROR,

    @SerialName("setup-preferences:manage")
    PREFERENCE_SCREEN_MANAGE,

    /**
     * Unlike the other ids, this one has no setup-preferences: prefix.
     */
    @SerialName("onboarding")
    ONBOARDING_SCREEN,
}
