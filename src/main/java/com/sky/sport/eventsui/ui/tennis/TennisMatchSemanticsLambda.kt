/*
 * Sets the accessibility content description of a tennis match's semantics node to the text that
 * the match builds from the given time provider, each time the semantics block runs.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.common.domain.provider.TimeProvider

internal class TennisMatchSemanticsLambda(
    private val match: UiModels.TennisMatch,
    private val timeProvider: TimeProvider
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = match.contentDescription(
            timeProvider
        )
    }
}
