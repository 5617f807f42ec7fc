package com.sky.core.player.addon.common.ads

// Ad playback milestones - can be triggered while playing
enum class Quartile {
    /**
     * Values run in playback order after UNKNOWN, so ordinal comparisons follow progress.
     */
    UNKNOWN,
    FIRST_QUARTILE,
    MID_POINT,
    THIRD_QUARTILE,
    VIEWED_TO_COMPLETION;
}
