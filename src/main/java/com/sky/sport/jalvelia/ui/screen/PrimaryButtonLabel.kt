/*
 * Draws a primary button's label as centred white text in the theme's button typography. As a
 * RowScope extension it can only be called inside a Row-like content lambda, such as a button's.
 * The receiver itself is unused, so the warning is suppressed.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.sky.sport.group.ui.theme.SkyTheme

@Composable
@Suppress("UnusedReceiverParameter")
internal fun RowScope.PrimaryExplicitPreferencesButtonLabel(label: String) =
    Text(
        text = label,
        color = Color.White,
        style = SkyTheme.typography.button,
        textAlign = TextAlign.Center,
    )
