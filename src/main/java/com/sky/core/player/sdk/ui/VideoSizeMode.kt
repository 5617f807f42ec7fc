package com.sky.core.player.sdk.ui

/**
 * Video Size Modes to customize the size of video player
 */
enum class VideoSizeMode {
    /**
     * To fit the whole video within the display, without cropping
     */
    FIT_WIDTH,

    /**
     * To fill the display with the video
     * Crop off the excess area of the video
     */
    FIT_HEIGHT
}
