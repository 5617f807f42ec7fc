/*
 * Renders a Material 3 snackbar in the theme's snackbar container colour, showing the message and
 * a tappable action label from SnackbarData. Tapping the label calls performAction on that data.
 * The preview builds its own SnackbarData with no-op callbacks.
 */
package com.sky.sport.commonui.ui.snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun SnackbarComponent(snackbarData: SnackbarData) {
    // An action slot is always supplied. With a null action label, orEmpty yields an empty Text
    // that still takes its padding and stays clickable.
    Snackbar(
        modifier = Modifier
            .padding(8.dp),
        action = {
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { snackbarData.performAction() },
                text = snackbarData.visuals.actionLabel.orEmpty(),
            )
        },
        containerColor = SkyTheme.skyColors.snackbarContainer,
        content = { Text(snackbarData.visuals.message) },
    )
}

@Preview
@Composable
fun SnackbarComponentPreview() {
    SkyGlobal {
        SnackbarComponent(
            snackbarData = object : SnackbarData {
                // withDismissAction is false, and this component passes no dismiss button to
                // Snackbar.
                override val visuals: SnackbarVisuals = object : SnackbarVisuals {
                    override val message: String = "Message"
                    override val actionLabel: String = "Action"
                    override val withDismissAction: Boolean = false
                    override val duration: SnackbarDuration = SnackbarDuration.Short
                }

                // Both callbacks do nothing, so tapping Action in the preview has no effect.
                override fun performAction() {}

                override fun dismiss() {}
            }
        )
    }
}
