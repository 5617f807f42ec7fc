/*
 * Shared error codes, header name, messages and timing values used across addons.
 */
package com.sky.core.player.addon.common

object Constants {
    const val ERROR_ADS_FAILOVER = "ADS_FAILOVER"
    const val COULD_NOT_INITIALISE_SESSION = "COULD_NOT_INITIALISE_SESSION"
    const val COULD_NOT_CREATE_SESSION = "COULD_NOT_CREATE_SESSION"
    const val COULD_NOT_INITIALISE_ADDON = "COULD_NOT_INIT_ADDON"
    const val USER_AGENT = "User-Agent"
    const val ADDON_SLOT_ALREADY_OCCUPIED_MESSAGE = "No vacant slots for this type of addon"
    /**
     * 60,000 ms is one minute; the Long type fits millisecond arithmetic directly.
     */
    const val LIVE_EDGE_DELTA_UPDATE_INTERVAL_MS = 60_000L // 1 minute
}
