/*
 * Fills the given space with a centered box and draws a spinner in it only after a delay, using a
 * remembered flag that a one-shot coroutine sets.
 */
package com.sky.sport.commonui.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sky.sport.group.ui.theme.SkyTheme
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Centers a [CircularProgressIndicator] within the space given by [modifier]
 * and only shows it once [delayMillis] has passed
 */
@Composable
fun LoadingComponent(
    modifier: Modifier = Modifier,
    delayMillis: Duration = 500.milliseconds,
) {
    // Starts false each time the component enters composition, so the box is empty at first.
    var showLoadingComponent by remember { mutableStateOf(false) }

    // Keyed on Unit, the effect runs once per entry into composition, and a later change to
    // delayMillis does not restart the wait. If the component leaves composition before the delay
    // ends, the coroutine is cancelled and the flag is never set.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        showLoadingComponent = true
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // With the default 500 ms, content that replaces this component after 300 ms means the
        // spinner is never drawn.
        if (showLoadingComponent) {
            CircularProgressIndicator(color = SkyTheme.skyColors.bottomIconsSelected)
        }
    }
}
