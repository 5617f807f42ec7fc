/*
 * Supplies timestamp decorators at fixed offsets before a constant reference instant, ranging from
 * zero to two days, so previews show several ages.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Decorator
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Instant

internal class TimestampParameterProvider : PreviewParameterProvider<Decorator.Timestamp> {
    override val values: Sequence<Decorator.Timestamp>
        get() = sequenceOf(
            NOW,
            NOW - 5.minutes,
            NOW - 60.minutes,
            NOW - 1.days,
            NOW - 2.days,
        ).map { Decorator.Timestamp(it) }

    private companion object {
        /**
         * Being constant, this keeps the sequence identical on every access.
         */
        val NOW = Instant.parse("2021-01-20T00:00:00Z")
    }
}
