/*
 * Renders a tile's time label as one row: an optional small accent marker followed by the time
 * text. The text is black when the tile is highlighted and the theme's primary colour otherwise. A
 * preview feeds sample timestamps from a parameter provider through a shared preview wrapper.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.ui.previewproviders.TimestampParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper
import screenui.tile.compose.TileContentTimestampPreviewContent

@Composable
fun TileContentTimestampAgeComponent(time: String, showDivider: Boolean = true, highlighted: Boolean = false) {
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        // With showDivider false the row holds only the text, so the text starts at the row's
        // start.
        if (showDivider) {
            // The modifier chain sizes the divider to 2dp by 2dp, which draws a small square dot
            // centred on the text line, with 8dp of end padding between it and the time.
            HorizontalDivider(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp)
                    .size(2.dp),
                thickness = 2.dp,
                color = SkyTheme.skyColors.corePrimary,
            )
        }
        Text(
            text = time,
            style = SkyTheme.typography.subtitle1.copy(
                color = if (highlighted) SkyTheme.skyColors.black else SkyTheme.skyColors.corePrimary,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

@CombinedPreviews
@Composable
fun TileContentTimestampComponentPreview(
    @PreviewParameter(TimestampParameterProvider::class) timestamp: Decorator.Timestamp,
) {
    TimeAndImagePreviewWrapper {
        TileContentTimestampPreviewContent(timestamp)
    }
}
