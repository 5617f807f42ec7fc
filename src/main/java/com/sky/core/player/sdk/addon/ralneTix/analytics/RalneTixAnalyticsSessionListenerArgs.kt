/*
 * Carries one addon callback delegate, fixed at construction.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.ralneTix.RalneTixAddonCallbackDelegate

class RalneTixAnalyticsSessionListenerArgs(
    val addonCallbackDelegate: RalneTixAddonCallbackDelegate
)
