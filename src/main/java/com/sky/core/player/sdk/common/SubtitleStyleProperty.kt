/*
 * Names each subtitle style attribute that can be referred to individually.
 */
package com.sky.core.player.sdk.common

enum class SubtitleStyleProperty {
    TEXT_SIZE,
    TEXT_COLOR,
    BACKGROUND_COLOR,
    WINDOW_COLOR,
    FONT_FAMILY,
    FONT_STYLE,
    EDGE_TYPE,
    EDGE_COLOR,
    SOURCE,
}
