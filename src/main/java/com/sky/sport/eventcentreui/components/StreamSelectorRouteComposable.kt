/*
 * Renders the stream selector for a navigation destination. It reads the data url from the
 * back-stack entry's "url" argument and forwards the shared entity id flow and the select, error
 * and close callbacks unchanged. The animation scope is not used.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sky.sport.eventcentreui.components.streamSelector.StreamSelector
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.MutableStateFlow

class StreamSelectorRouteComposable(
    val stateFlow: MutableStateFlow<*>,
    val onStreamSelected: (StreamingChannelDataUiModel) -> Unit,
    val onStreamError: (WelvaZoStreamError) -> Unit,
    val onCloseClick: () -> Unit,
) : @Composable() (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ): Unit = when (val arguments = entry.arguments) {
        // An entry without an arguments bundle renders nothing.
        null -> { }
        else -> StreamSelector(
            welvaZoDataUrl = (arguments.getString("url") ?: "").apply {
                // A missing or blank url is only logged. The selector is still shown with that
                // url, which is the empty string when the key is absent.
                if (isBlank()) {
                    Log.e("WelvaZoContentComponent: welvaZoDataUrl is not set for stream selector screen")
                }
            },
            mutableEntityIdFlow = stateFlow,
            onStreamSelect = onStreamSelected,
            onStreamError = onStreamError,
            onCloseClick = onCloseClick,
        )
    }
}
