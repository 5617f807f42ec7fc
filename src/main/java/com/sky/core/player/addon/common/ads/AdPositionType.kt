/*
 * Lists the three placement kinds that AdPosition carries in its type field.
 */
package com.sky.core.player.addon.common.ads

enum class AdPositionType {
    PreRoll,
    MidRoll,
    PostRoll
}
