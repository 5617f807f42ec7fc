/*
 * Draws a secondary button's label as centred text in the theme's button typography, coloured with
 * the theme's bottomIconsSelected colour rather than the fixed white of the primary label. As a
 * RowScope extension it can only be called in Row-like scopes, though the receiver is never used.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import com.sky.sport.group.ui.theme.SkyTheme

@Composable
@Suppress("UnusedReceiverParameter")
internal fun RowScope.SecondaryExplicitPreferencesButtonLabel(label: String) =
    Text(
        text = label,
        color = SkyTheme.skyColors.bottomIconsSelected,
        style = SkyTheme.typography.button,
        textAlign = TextAlign.Center,
    )
