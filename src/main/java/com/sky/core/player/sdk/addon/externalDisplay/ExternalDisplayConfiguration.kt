/*
 * Pairs an on/off switch with the action taken, defaulting to KillSession.
 */
package com.sky.core.player.sdk.addon.externalDisplay

data class ExternalDisplayConfiguration(
    val enabled: Boolean,
    val action: ExternalDisplayAction = ExternalDisplayAction.KillSession()
)
