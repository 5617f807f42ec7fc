/*
 * Gives Compose previews one PreferenceScreens.ErrorScreen built from three ErrorItemData entries.
 */
package com.sky.sport.jalvelia.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.navigation.ModalContent

class PreferencesErrorParameterProvider : PreviewParameterProvider<PreferenceScreens.ErrorScreen> {
    /**
     * The items run in order: the title first, then the two buttons. The ErrorTitle entry passes
     * no action. The two System entries carry SavePreferencesAction and Exit respectively.
     */
    private val data = PreferenceScreens.ErrorScreen(
        items = listOf(
            ErrorItemData(ModalContent.SubType.ErrorTitle, "There's been an issue saving your preferences, please try again"),
            ErrorItemData(ModalContent.SubType.System, "Try Again", ModalContent.SubAction.SavePreferencesAction),
            ErrorItemData(ModalContent.SubType.System, "Go Home", ModalContent.SubAction.Exit),
        ))
    /**
     * A single element, so there is one preview.
     */
    override val values: Sequence<PreferenceScreens.ErrorScreen>
        get() = listOf(data).asSequence()
}
