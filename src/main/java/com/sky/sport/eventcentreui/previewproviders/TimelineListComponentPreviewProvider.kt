package com.sky.sport.eventcentreui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent

class TimelineListComponentPreviewProvider : PreviewParameterProvider<TimelineListParameters> {
    /**
     * Four states are covered. First, success, with the five event items flattened from the event
     * provider and 0L as the first content value. Then a BfF error with a user message, and an
     * unreachable error. Last, a no-internet error that also carries the event provider's timeline
     * as lastTimelineSuccessState. The debug messages are marked as not rendered.
     */
    override val values =
        sequenceOf(
            TimelineListParameters(
                Resource.Success(
                    TimelineContent(
                        0L,
                        TimelineEventComponentPreviewProvider().values.flatMap { content ->
                            content.items
                        }.toList(),
                    ),
                ),
            ),
            TimelineListParameters(
                Resource.Error(
                    ErrorType.BfFError(debugMessage = "debug message", userMessage = "Please try again shortly"),
                ),
            ),
            TimelineListParameters(
                Resource.Error(
                    ErrorType.BfFUnreachable(debugMessage = "String not rendered"),
                ),
            ),
            TimelineListParameters(
                Resource.Error(
                    ErrorType.NoInternet("String not rendered"),
                ),
                lastTimelineSuccessState = TimelineEventComponentPreviewProvider().values.first(),
            ),
        ).asSequence()
}
