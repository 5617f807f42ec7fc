/*
 * Draws the snackbar's action label as clickable text, using the theme's snackbar text colour and
 * button typography.
 */
package app.snackbar

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * A Composable lambda that provides UI for the action block of snackbar.
 */
class SnackbarActionLambda(val data: SnackbarData) {
    @Composable
    operator fun invoke() {
        val actionLabel = buildAnnotatedString {
            // The style covers only the text appended inside this block, so the colour span
            // matches the label's characters exactly.
            withStyle(
                style = SpanStyle(
                    color = SkyTheme.skyColors.snackbarText,
                ),
            ) {
                append(data.visuals.actionLabel)
            }
        }

        // A tap anywhere on the text calls performAction on the snackbar data, and the tapped
        // offset is ignored.
        ClickableText(
            text = actionLabel,
            onClick = { data.performAction() },
            style = SkyTheme.typography.button,
        )
    }
}
