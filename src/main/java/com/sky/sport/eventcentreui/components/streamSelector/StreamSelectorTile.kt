/*
 * Draws one stream selector tile: a rounded box with a centred title whose colours depend on the
 * theme's dark-mode flag and on whether the stream is unavailable. The modifier chain uses two
 * private theme-aware extensions. One adds a border when the tile is the user's current choice,
 * and the other adds a shadow only in light mode. Both come before the background and padding. The
 * previews wrap StreamSelectorTileContent in SkyGlobal with an explicit or system dark-mode
 * choice.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.previewproviders.StreamSelectorTilePreviewProvider
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
internal fun StreamSelectorTile(
    title: String,
    isUserContext: Boolean,
    isUnavailable: Boolean,
    modifier: Modifier = Modifier,
) {

    // A single shape is shared by the border, shadow and background so their 8dp corners line up.
    val shape = RoundedCornerShape(8.dp)
    val background = if (SkyTheme.isDarkMode) {
        SkyTheme.skyColors.coreSurfaceSecondary
    } else {
        SkyTheme.skyColors.coreSurfacePrimary
    }

    // Unavailability changes only the title colour, to the disabled-button colour; the background
    // is unaffected.
    val foreground = when {
        isUnavailable -> SkyTheme.skyColors.buttonDisabledBackground
        else -> SkyTheme.skyColors.corePrimary
    }

    // The border and shadow are applied ahead of the background, and the 16dp padding after it, so
    // the padding sits inside the coloured area.
    Box(
        modifier = modifier
            .selectedBorder(isUserContext, shape)
            .streamSelectorShadow(shape)
            .background(
                background,
                shape = shape
            )
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Long titles stop after three lines and end with an ellipsis.
        Text(
            text = title,
            color = foreground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = SkyTheme.typography.body3.copy(fontWeight = FontWeight.Medium),
        )
    }

}

@Composable
private fun Modifier.streamSelectorShadow(
    shape: Shape,
): Modifier {
    // Dark mode uses zero elevation, so no shadow is cast there; light mode uses 4dp.
    val elevation = if (SkyTheme.isDarkMode) {
        0.dp
    } else {
        4.dp
    }
    return shadow(
        elevation = elevation,
        shape = shape,
        ambientColor = SkyTheme.skyColors.shadow2,
        spotColor = SkyTheme.skyColors.shadow4
    )
}

@Composable
private fun Modifier.selectedBorder(isSelected: Boolean, shape: Shape): Modifier {
    // When not selected, the receiver is returned unchanged, adding nothing to the chain.
    return if (isSelected) {
        border(
            1.dp,
            SkyTheme.skyColors.streamSelectorButtonSelected,
            shape
        )
    } else {
        this
    }
}

@FontScalePreviews
@LightDarkPreviews
@Composable
fun StreamSelectorTilePreview(
    streamSelectorItem: StreamSelectorItem.Text? = StreamSelectorTilePreviewProvider().values.first(),
    isSelected: Boolean = false,
    darkTheme: Boolean? = null,
) {
    // A null darkTheme falls back to the device's dark-mode setting.
    SkyGlobal(darkTheme = darkTheme ?: isSystemInDarkTheme()) {
        // The default item is the first value from StreamSelectorTilePreviewProvider; passing null
        // explicitly throws here.
        StreamSelectorTileContent(item = streamSelectorItem!!, selected = isSelected)
    }
}

@Preview
@Composable
fun StreamSelectorTileSelectedPreview(
    darkTheme: Boolean? = null,
) {
    // Reuses the main preview with the selected state on and the default preview item.
    StreamSelectorTilePreview(isSelected = true, darkTheme = darkTheme)
}
