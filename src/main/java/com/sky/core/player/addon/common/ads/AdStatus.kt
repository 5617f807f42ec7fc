package com.sky.core.player.addon.common.ads

/**
 * The status of an ad.
 */
enum class AdStatus {
    /**
     * The ad has not been watched yet.
     */
    Unwatched,

    /**
     * The ad has been watched to the end.
     */
    Watched,

    /**
     * The ad was skipped by the user.
     */
    Skipped,

    /**
     * The ad errored.
     */
    Errored;
}
