package com.sky.core.player.sdk.sessionController

/**
 * [PrecursorSessionState]
 * Stages a precursor session goes through
 */
enum class PrecursorSessionState {
    /**
     * A state update with this value is what moves a prefetch listener to Prefetching.
     */
    AddonManagerInitStart,
    AnalyticsAddonsStarted,
    MakingPlayoutRequest,
    ActivatingDrm,
    DrmActivated,
    FetchingAds
}
