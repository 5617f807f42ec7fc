/*
 * Draws one text stream-selector item as a selector tile inside a padded box on the theme's core
 * background, passing the selected flag through and a fixed false as the third argument.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun StreamSelectorTileContent(
    item: StreamSelectorItem.Text,
    selected: Boolean,
) {
    // The background comes before the padding, so the 10 dp padding area is also filled with the
    // core background colour.
    Box(
        modifier = Modifier
            .background(SkyTheme.skyColors.coreBackground)
            .padding(10.dp),
    ) {
        StreamSelectorTile(item.title, selected, false)
    }
}
