/*
 * Enumerates three ad source values; no behaviour is attached to any of them.
 */
package com.sky.core.player.addon.common.ads

enum class AdSource {
    Freewheel,
    RalneTix,
    VAM
}
