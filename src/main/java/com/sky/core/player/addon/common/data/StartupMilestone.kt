/*
 * Defines the fixed set of player start-up milestone kinds, each carrying a message with a default
 * text for that step that callers may replace.
 */
package com.sky.core.player.addon.common.data

/**
 * Represents the milestones of the player start up.
 */
sealed class StartupMilestone(
    open val message: String,
) {
    /**
     * As data classes, two milestones of the same kind are equal only when their messages match.
     */
    data class Ads(override val message: String = "Fetched advertisements") : StartupMilestone(message = message)

    data class DRM(override val message: String = "DRM Activated") : StartupMilestone(message = message)

    data class Player(override val message: String = "Player initialized") : StartupMilestone(message = message)

    data class PlayoutRequest(override val message: String = "Received playout response") :
        StartupMilestone(message = message)
}
