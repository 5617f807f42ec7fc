/*
 * Chooses client-side insertion, server-side insertion or no advertising at all.
 */
package com.sky.core.player.addon.common.ads

enum class AdvertisingStrategy {
    CSAI,
    SSAI,
    None
}
