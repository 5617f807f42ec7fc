package com.sky.sport.welvazo.domain

/**
 * Chosen by updateCorrectWelvaZoLayout, where either full screen state outranks orientation.
 */
enum class WelvaZoLayout {
    FULL_SCREEN_CLIP,
    FULL_SCREEN_STREAM,
    LARGE_SCREEN_LANDSCAPE,
    SMALL_SCREEN_LANDSCAPE,
    PORTRAIT,
}
