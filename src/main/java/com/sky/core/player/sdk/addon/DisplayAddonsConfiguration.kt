/*
 * Pairs the external display settings with the displayRecordCheck flag for display addons.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration

data class DisplayAddonsConfiguration (
    val externalDisplayConfiguration: ExternalDisplayConfiguration,
    val displayRecordCheck: Boolean
    )
