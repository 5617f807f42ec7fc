/*
 * Draws the retry label as white text in the theme's button style; being a RowScope extension, it
 * can only be invoked where a RowScope receiver is in scope.
 */
package com.sky.sport.errorui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.sky.sport.group.ui.theme.SkyTheme

object RetryButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.retry),
            color = Color.White,
            style = SkyTheme.typography.button
        )
    }
}
