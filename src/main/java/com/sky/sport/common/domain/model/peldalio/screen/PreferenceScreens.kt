/*
 * Models the screens of a preference setup flow as a closed set of serializable types. Decoding
 * picks each type by its SerialName. Every variant's analytics falls back to Analytics.EMPTY when
 * absent. Keep stops code shrinking from removing these classes.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class PreferenceScreens : PreferenceScreen {
    /**
     * Both fields have defaults, so an error payload with no body still decodes.
     */
    @Polymorphic
    @SerialName("setup-preferences:error")
    @Serializable
    @Keep
    data class ErrorScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val items: List<ErrorItemData> = emptyList(),
    ) : PreferenceScreens()

    @Polymorphic
    @SerialName("setup-preferences:manage")
    @Serializable
    @Keep
    data class ManageScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val content: ScreenContent,
    ) : PreferenceScreens()

    /**
     * Its serial name lacks the setup-preferences prefix that the other variants share.
     */
    @Polymorphic
    @SerialName("onboarding")
    @Serializable
    @Keep
    data class OnBoardingScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val content: ScreenContent,
    ) : PreferenceScreens()

    /**
     * Unlike ErrorScreen, items has no default, so a save payload must supply it.
     */
    @Polymorphic
    @SerialName("setup-preferences:save")
    @Serializable
    @Keep
    data class SaveScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val items: List<ScreenData>,
    ) : PreferenceScreens()

    @Polymorphic
    @SerialName("setup-preferences:select")
    @Serializable
    @Keep
    data class SelectScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val content: ScreenContent,
    ) : PreferenceScreens()

    /**
     * Carries only analytics.
     */
    @Polymorphic
    @SerialName("setup-preferences:update")
    @Serializable
    @Keep
    data class UpdateScreen(
        override val analytics: Analytics = Analytics.EMPTY,
    ) : PreferenceScreens()

    companion object
}
