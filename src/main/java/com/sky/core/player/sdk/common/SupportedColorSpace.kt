package com.sky.core.player.sdk.common

/**
 * This enum class defines the supported color spaces for a video player.
 *
 * @param priority The priority of the color space, the lower the value, the higher the priority.
 * @param value The string form of the color space.
 */
enum class SupportedColorSpace(
    val priority: Int,
    val value: String,
) {
    /**
     * A lower number means higher priority, so HLG is preferred over SDR.
     */
    HLG(priority = HIGHEST_PRIORITY, value = "HLG"),
    DOLBY_VISION(priority = MID_PRIORITY, value = "DOLBYVISION"),
    HDR_10(priority = LOW_PRIORITY, value = "HDR10"),
    SDR(priority = LOWEST_PRIORITY, value = "SDR");

    /**
     * The when has no else, so a new entry fails to compile until it is classified here.
     */
    val isHighDynamicRange: Boolean by lazy {
        when (this) {
            DOLBY_VISION, HDR_10, HLG -> true
            SDR -> false
        }
    }
}
