/*
 * Message of type TIME_SIGNAL holding an optional SpliceTime, which getSpliceTimeAndAdjustment
 * reads along with the PTS adjustment.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.MessageType

class TimeSignalMessage : AbstractScte35Message() {
    override val type: MessageType = MessageType.TIME_SIGNAL
    var spliceTime: SpliceTime? = null

    override fun toString() = "TimeSignal{time=${spliceTime ?: "not set"}, ${super.toString()}}"
}
