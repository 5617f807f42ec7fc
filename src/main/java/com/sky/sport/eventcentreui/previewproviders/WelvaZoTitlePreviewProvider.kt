/*
 * Offers two title samples for Compose previews, each with two team names split by a newline and
 * paired with a font name.
 */
package com.sky.sport.eventcentreui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class WelvaZoTitlePreviewProvider : PreviewParameterProvider<WelvaZoTitleParameters> {
    override val values =
        sequenceOf(
            WelvaZoTitleParameters("Man City\nLiverpool", "SSportsF"),
            WelvaZoTitleParameters("Newcastle United\nArsenal", "SSportsPL"),
        )
}
