/*
 * Supplies two string pairs for previews of an event-tile title: one with both parts filled and
 * one with an empty second part.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class EventTileTitleContentParameterProvider : PreviewParameterProvider<Pair<String, String>> {
    override val values: Sequence<Pair<String, String>>
        get() = sequenceOf(Pair("F1 Rolex Australian Grand Prix", "AUS"), Pair("Tennis Australian Open", ""))
}
