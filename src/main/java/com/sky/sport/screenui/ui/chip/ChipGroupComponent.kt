/*
 * Lays out a horizontally scrolling row of chips over a full-width gradient background and reports
 * which chip was tapped by its position. Each chip gets a content description that includes its
 * 1-based position and the total count, while the selection callback receives the 0-based index.
 * The route of the previous screen is passed through unchanged to every chip for its analytics.
 */
package com.sky.sport.screenui.ui.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.R
import com.sky.sport.screenui.ui.bottombar.ImmutableListChipNavItemWrapper
import com.sky.sport.screenui.ui.previewproviders.ChipGroupParameterProvider
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChipGroupComponent(
    chipsList: ImmutableListChipNavItemWrapper,
    previousBackStackEntryRoute: String?,
    onSelectedChipIndex: (Int) -> Unit,
) {
    // The colour list is read during composition so the draw lambda below only captures it rather
    // than reading the theme while drawing.
    val backgroundColors = SkyTheme.skyColors.sportsChooserRailBackgroundColors

    val modifier =
        Modifier
            .fillMaxWidth()
            .height(Layout.chipsContainerHeight)
            .then(
                Modifier.drawBehind {
                    // The gradient runs from x = 0 to the full measured width, so it stretches
                    // with the row on any screen size.
                    drawRect(
                        brush =
                            Brush.horizontalGradient(
                                colors = backgroundColors,
                                startX = 0f,
                                endX = size.width,
                                tileMode = TileMode.Clamp,
                            ),
                    )
                },
            ).semantics {
                // Exposes test tags in this subtree as resource ids, so the "SportChooser" tag can
                // be located by tests that look up views by resource id.
                testTagsAsResourceId = true
            }.testTag("SportChooser")

    // Centre arrangement groups the chips in the middle when they fit; when they are wider than
    // the screen the row scrolls instead.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Keys must be unique within the list, because LazyRow rejects duplicate keys. Chip texts
        // therefore cannot repeat.
        itemsIndexed(
            chipsList.chips,
            key = { _, chip -> chip.text },
            contentType = { _, _ -> null },
        ) { index, integerChip ->
            val chipContentDescription =
                stringResource(
                    R.string.content_description_chip_nav,
                    integerChip.text,
                    index + 1,
                    chipsList.chips.size,
                )
            // The description passes a 1-based position, so the second of five chips reads 2 of 5,
            // while this callback reports index 1; the Boolean from ChipComponent is ignored.
            ChipComponent(
                integerChip,
                chipContentDescription,
                previousBackStackEntryRoute,
                onChipSelect = {
                    onSelectedChipIndex(index)
                },
            )
        }
    }
}

/**
 * Preview that renders one group per list from the parameter provider.
 */
@CombinedPreviews
@Composable
fun ChipGroupComponentPreview(
    @PreviewParameter(ChipGroupParameterProvider::class) list: ImmutableList<ChipNavItem>,
) {
    SkyGlobal {
        // A null route is passed, so any click in the preview tracks the route as "null".
        ChipGroupComponent(ImmutableListChipNavItemWrapper(list), null) {}
    }
}
