/*
 * Enum of the two external display kinds, with no data attached to either constant.
 */
package com.sky.core.player.addon.common.playout

enum class ExternalDisplayType {
    REMOTE_DISPLAY, PIP
}
