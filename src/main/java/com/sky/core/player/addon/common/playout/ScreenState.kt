/*
 * Enum of the two screen states, with no data attached to either constant.
 */
package com.sky.core.player.addon.common.playout

enum class ScreenState {
    NORMAL, FULLSCREEN
}
