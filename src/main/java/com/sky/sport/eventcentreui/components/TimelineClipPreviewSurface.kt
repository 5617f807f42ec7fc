/*
 * Renders a timeline clip preview inside a Material3 Surface. It passes the clip's link, headline,
 * duration, images, unique id and content description straight to TimelineClip, together with the
 * given view model.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

class TimelineClipPreviewSurface(
    private val clip: TimelineEventItem.Clip,
    private val viewModel: TimelineViewModel
) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        Surface {
            // These locals read the constructor's clip each time the Surface content runs.
            val clip = this.clip
            val link = clip.link
            val videoHeadline = clip.headline
            val videoDuration = clip.videoDuration
            val imagesList = clip.images
            val uniqueId = clip.uniqueId
            // The clip's contentDescription goes into the slot named contentId.
            val contentId = clip.contentDescription
            val analytics = Analytics.EMPTY
            // Analytics is empty and all callbacks are no-ops, so tapping the preview triggers
            // nothing; no image crops are given.
            TimelineClip(link, videoHeadline, videoDuration, imagesList, uniqueId, contentId, viewModel, WelvaZoStateLambdas.fifthNoOpAction, WelvaZoKoinLambdas.ignoredBooleanChange, WelvaZoStateLambdas.sixthNoOpAction, WelvaZoStateLambdas.seventhNoOpAction, analytics, null)
        }
    }
}
