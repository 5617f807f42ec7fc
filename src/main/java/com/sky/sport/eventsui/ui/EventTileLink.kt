/*
 * Draws a right-aligned, full-width link text for an event tile, with a spoken description
 * supplied separately from the visible wording. The colour is plain white only when dark mode and
 * the device's high-contrast setting are both on. In every other case it is the theme's selected
 * bottom-icon colour.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.commonui.extensions.isHighContrastEnabled
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun EventTileLink(
    eventTableLinkAudioDescription: String,
    eventTableLinkText: String,
    modifier: Modifier = Modifier,
) {
    val isDarkModeEnabled = SkyTheme.isDarkMode
    // The && short-circuits, so the high-contrast check on the context runs only in dark mode.
    val isDarkModeHighContrastEnabled = isDarkModeEnabled && LocalContext.current.isHighContrastEnabled()
    val textColor = if (isDarkModeHighContrastEnabled) {
        Color.White // White for dark mode with high contrast
    } else {
        SkyTheme.skyColors.bottomIconsSelected
    }
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 10.dp, end = 24.dp)
            .semantics(mergeDescendants = false) {
                // Setting the audio description as this node's contentDescription lets a screen
                // reader announce wording that differs from eventTableLinkText.
                contentDescription = eventTableLinkAudioDescription
            },
        text = eventTableLinkText,
        style = SkyTheme.typography.body3.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        ),
        color = textColor,
        textAlign = TextAlign.Right,
    )
}
