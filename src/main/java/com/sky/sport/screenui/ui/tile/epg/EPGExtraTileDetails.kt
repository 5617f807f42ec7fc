/*
 * Renders the expanded detail panel of an EPG tile with Compose: a live tag and remaining-time
 * text above the tile title, and the channel logo, if any, pushed to the bottom. Previews show it
 * with and without that logo. The caller passes in the remaining-time text already formatted, and
 * this code shows it as given.
 */
package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.functional.ChannelLogoPainter
import com.sky.sport.commonui.ui.LiveTagComponent
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.ui.previewproviders.EPGTileParameterProvider

@Composable
fun EGPTileContentTextComponent(text: String) {
    // Caps the title at two lines and ends it with an ellipsis, so a long title cannot grow the
    // top group without limit.
    Text(
        style = SkyTheme.typography.headline5.copy(fontWeight = FontWeight.Light),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        text = text,
        color = SkyTheme.skyColors.corePrimary,
    )
}

@Composable
fun EPGExtraTileDetails(
    tile: Component.EPGTile,
    remainingTime: String
) {
    Box(modifier = Modifier
        .padding(16.dp)
        .fillMaxHeight()) {
        // SpaceBetween only has spare space to share out because the column fills the height. It
        // keeps the tag and title group at the top and the logo at the bottom.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LiveTagComponent()
                    TimeRemaining(
                        text = remainingTime
                    )
                }
                EGPTileContentTextComponent(text = tile.title)
            }
            // When channelLogo is null, nothing is drawn after the title, so the title group sits
            // alone at the top.
            tile.channelLogo?.let {
                ChannelLogoPainter(
                    url = it.currentLogo(SkyTheme.isDarkMode),
                    modifier = Modifier.wrapContentHeight(unbounded = true),
                )
            }
        }
    }
}

@Composable
@Preview
fun EPGExtraTileDetailsPreview(
    withChannelLogo: Boolean = true
) {
    val tile = if (withChannelLogo) {
        EPGTileParameterProvider().values.first()
    } else {
        // Clears the first property of the sample tile
        EPGTileParameterProvider().values.first().copy(null)
    }
    TimeAndImagePreviewWrapper {
        ExtraTileDetailsPreviewSurface(tile)
    }
}

@Composable
@Preview
fun EPGExtraTileDetailsWithoutLogoPreview() {
    // Calls the parameterised preview, so this case goes through the same wrapper and surface.
    EPGExtraTileDetailsPreview(withChannelLogo = false)
}

@Composable
fun TimeRemaining(
    text: String,
) {
    // The 8dp start padding spaces this text from the live tag in the row. It is cut to one line.
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp),
        style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        color = SkyTheme.skyColors.corePrimary,
    )
}
