/*
 * Enumerates the two ad player types, Main and Separate.
 */
package com.sky.core.player.addon.common.ads

enum class AdPlayerType {
    Main,
    Separate
}
