/*
 * Immutable subtitle styling. Unset nullable fields stay null, window and edge colours default to
 * transparent, and paddings and edge type default to zero.
 */
package com.sky.core.player.sdk.subtitles

import android.graphics.Color
import android.graphics.Typeface
import androidx.annotation.ColorInt

data class SubtitleAppearance constructor(
    @ColorInt val textColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val windowColor: Int? = Color.TRANSPARENT,
    val typefaceFamily: String? = null,
    val typeface: Typeface? = null,
    val textHeight: Float? = null,
    val verticalOffset: Int? = null,
    val topPadding: Int = 0,
    val bottomPadding: Int = 0,
    val edgeType: Int = 0,
    @ColorInt val edgeColor: Int? = Color.TRANSPARENT,
    val source: Source = Source.Default,
    val applyEmbeddedSubtitleStyle: Boolean = true,
) {
    /**
     * Pairs the paddings as (top, bottom); for example, topPadding 4 and bottomPadding 10 give 4
     * to 10.
     */
    val padding: Pair<Int, Int> get() = topPadding to bottomPadding

    /**
     * A new instance reports Default unless another source is passed.
     */
    enum class Source {
        User,
        System,
        Default,
    }
}
