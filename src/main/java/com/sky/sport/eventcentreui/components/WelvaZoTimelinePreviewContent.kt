/*
 * Previews the timeline state inside a Material surface, taking the resource and last success
 * state from a preview parameter set.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.sky.sport.eventcentreui.previewproviders.TimelineListParameters
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

@Composable
fun WelvaZoTimelinePreviewContent(
    parameters: TimelineListParameters,
    viewModel: TimelineViewModel,
) = Surface {
    // The third argument is null, and the last is an empty lambda that does nothing when called.
    WelvaZoTimelineState(
        parameters.resource,
        parameters.lastTimelineSuccessState,
        null,
        viewModel,
        {},
    )
}
