/*
 * Wraps football event-table content in card-coloured Surfaces: one composable draws the heading
 * and one draws a single table row, each paired with Compose previews. The heading surface uses
 * the default surfaceModifier. A row's padding is computed first and split, so start and end
 * padding go to the surface while bottom padding goes to the inner row composable. Previews take
 * the provider's first value and render inside a Koin context configured by KoinMockTimeConfig.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.eventsui.previewproviders.EventTableHeadingPreviewProvider
import com.sky.sport.eventsui.previewproviders.EventTableRowPreviewProvider
import com.sky.sport.eventsui.ui.calculateRowPaddingFootballRugby
import com.sky.sport.eventsui.ui.surfaceModifier
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun EventHeadingRowComponent(
    table: Component.EventTile.FootballTable,
) {
    Surface(
        modifier = Modifier.surfaceModifier(),
        color = SkyTheme.skyColors.eventListScreenCardColor,
    ) {
        EventHeadingRowContent(table)
    }
}

@FontScalePreviews
@LightDarkPreviews
@Composable
internal fun EventHeadingRowFontScaleLightDarkPreview() {
    val provider = EventTableHeadingPreviewProvider()
    // first() throws NoSuchElementException if the provider yields no values; the same call is
    // repeated in the row preview.
    EventHeadingRowPreview(provider.values.first())
}

@Composable
@Preview
internal fun EventHeadingRowPreview(
    @PreviewParameter(EventTableHeadingPreviewProvider::class) table: Component.EventTile.FootballTable,
) {
    KoinPreviewProvider(appDeclaration = {
        KoinMockTimeConfig(this)
    }) {
        EventHeadingRowPreviewTheme(table)
    }
}

@Composable
fun EventRowComponent(
    eventTableFootballRow: UiModels.FootballTableRow,
) {
    // The row's isLastComponent flag is passed as verticalDivider, so the last row of a table can
    // get different padding from the rest.
    val (bottomPadding, startPadding, endPadding) =
        calculateRowPaddingFootballRugby(verticalDivider = eventTableFootballRow.isLastComponent)

    Surface(
        modifier = Modifier
            .surfaceModifier(0.dp, startPadding, endPadding),
        color = SkyTheme.skyColors.eventListScreenCardColor,
    ) {
        EventRowComposable(bottomPadding, eventTableFootballRow)
    }
}

@FontScalePreviews
@LightDarkPreviews
@Composable
internal fun EventRowFontScaleLightDarkPreview() {
    val provider = EventTableRowPreviewProvider()
    EventRowPreview(provider.values.first())
}

@Composable
@Preview
internal fun EventRowPreview(
    @PreviewParameter(EventTableRowPreviewProvider::class) row: UiModels.FootballTableRow,
) {
    KoinPreviewProvider(appDeclaration = {
        KoinMockTimeConfig(this)
    }) {
        // This preview renders EventRowSkyGlobalContent directly, so it skips the Surface and the
        // computed padding that EventRowComponent applies.
        EventRowSkyGlobalContent(
            row,
        )
    }
}
