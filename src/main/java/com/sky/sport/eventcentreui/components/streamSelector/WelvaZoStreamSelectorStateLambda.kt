/*
 * Binds the resource, view model, both selection callbacks, the full screen callback, the modifier
 * and the accessibility announcer into one no-argument composable function object. When invoked,
 * it forwards all seven unchanged to WelvaZoStreamSelectorState. Holding them as fields lets a
 * caller pass this call around as a plain composable with no parameters.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer

internal class WelvaZoStreamSelectorStateLambda(
    private val resource: Resource,
    private val viewModel: StreamSelectorViewModel,
    private val onStreamSelected: (String) -> Unit,
    private val onLinkSelected: (Component.Link.OttLiveStream) -> Unit,
    private val onFullScreen: () -> Unit,
    private val modifier: Modifier,
    private val announcer: AccessibilityAnnouncer,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WelvaZoStreamSelectorState(this.resource, this.viewModel, this.onStreamSelected, this.onLinkSelected, this.onFullScreen, this.modifier, this.announcer)
    }
}
