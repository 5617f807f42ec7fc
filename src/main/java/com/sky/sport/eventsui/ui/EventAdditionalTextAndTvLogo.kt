/*
 * Provides Compose composables that draw a row of channel logos, a trailing text label, or both.
 * AdditionalTextAndTvLogo puts the logos and the text in one row, with the text pushed to the end.
 * DrawAdditionalText and DrawTvLogo each draw one part on its own full-width row. Each one picks
 * the logo for the current theme from SkyTheme.isDarkMode and draws nothing when its input is
 * empty.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sky.sport.commonui.functional.ChannelLogoPainter
import com.sky.sport.eventsui.ui.formula1.ImmutableListTvLogoWrapper
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun AdditionalTextAndTvLogo(
    additionalText: String?,
    logoList: ImmutableListTvLogoWrapper,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Skips only when both inputs are absent, so an empty but non-null additionalText still lays
    // out the text row.
    if (additionalText == null && logoList.logos.isEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each logo also passes its audioDescription to ChannelLogoPainter.
        logoList.logos.forEach { component ->
            ChannelLogoPainter(
                component.currentLogo(isDarkTheme = SkyTheme.isDarkMode),
                Modifier,
                component.audioDescription,
            )
        }
        additionalText?.let {
            // fillMaxWidth here takes the width left after the logos, so Arrangement.End pins the
            // text to the right edge of the outer row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                Text(
                    text = it,
                    modifier = Modifier
                        .testTag(it)
                        .clearAndSetSemantics {},
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium),
                )
            }
        }
    }
}

@Composable
fun DrawAdditionalText(additionalText: String) {
    // Only the exact empty string is skipped; a whitespace-only string still draws a row with 6dp
    // bottom padding.
    if (additionalText == "") return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        Text(
            modifier = Modifier
                .testTag(additionalText)
                .clearAndSetSemantics {},
            text = additionalText,
            color = SkyTheme.skyColors.corePrimary,
            style = SkyTheme.typography.subtitle1.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

@Composable
fun DrawTvLogo(logoList: ImmutableListTvLogoWrapper) {
    if (logoList.logos.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        logoList.logos.forEach { component ->
            ChannelLogoPainter(component.currentLogo(isDarkTheme = SkyTheme.isDarkMode), Modifier)
            // Horizontal padding of 10dp on each side makes a 20dp gap, and a gap also follows the
            // last logo.
            Spacer(modifier = Modifier.padding(horizontal = 10.dp))
        }
    }
}
