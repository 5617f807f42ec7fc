/*
 * Provides a single preview value for the saving-preferences screen: a SaveScreen with one title
 * and subtitle pair.
 */
package com.sky.sport.jalvelia.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.ScreenData
import kotlin.sequences.Sequence

class PreferencesSavingParameterProvider : PreviewParameterProvider<PreferenceScreens.SaveScreen> {

    private val saveScreenData = PreferenceScreens.SaveScreen(
        items = listOf(
            ScreenData(
                title = "Saving your preferences",
                subtitle = "This may take a few moments…"
            )
        )
    )

    /**
     * Each read wraps this provider's same saveScreenData instance in a fresh one-element
     * sequence.
     */
    override val values: Sequence<PreferenceScreens.SaveScreen>
        get() = listOf(
            saveScreenData
        ).asSequence()
}
