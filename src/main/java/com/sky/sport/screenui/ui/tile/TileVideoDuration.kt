/*
 * Shows a video's duration as centred white text in medium weight with fixed padding, or nothing
 * at all when no text is given.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun TileVideoDuration(
    text: String?,
    emphasized: Boolean,
    modifier: Modifier = Modifier,
) {
    // Null or empty text emits no composable, so the caller's modifier is not applied either.
    if (!text.isNullOrEmpty()) {
        Text(
            text = text,
            modifier = modifier.padding(top = 4.dp, end = 8.dp, bottom = 4.dp),
            color = SkyTheme.skyColors.white,
            textAlign = TextAlign.Center,
            style = if (emphasized) {
                SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium)
            } else {
                SkyTheme.typography.body3.copy(fontWeight = FontWeight.Medium)
            },
        )
    }
}
