/*
 * Closed set of player commands: pause, play and seek carry no data, stop carries a reason, and
 * the bitrate cap carries a nullable value.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.playout.CommonStopReason

sealed class AddonManagerAction {
    object Pause : AddonManagerAction()

    object Play : AddonManagerAction()

    object Seek : AddonManagerAction()

    data class Stop(
        val reason: CommonStopReason,
    ) : AddonManagerAction()

    data class SetMaximumBitrate(val maximumBitrateBps: Long?) : AddonManagerAction()
}
