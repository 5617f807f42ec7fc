/*
 * Turns a UserMessage into display text during composition: literal text passes through unchanged,
 * and resources go through stringResource with the format arguments spread.
 */
package com.sky.sport.commonui.ui.snackbar.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun UserMessage.asString(): String =
    when (this) {
        is UserMessage.Text -> value
        is UserMessage.StringResource -> stringResource(resId, *formatArgs)
    }
