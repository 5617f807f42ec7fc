/*
 * Message of type SPLICE_NULL with no fields beyond the base message.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.MessageType

class SpliceNullMessage : AbstractScte35Message() {
    override val type = MessageType.SPLICE_NULL

    override fun toString(): String = "SpliceNullMessage{${super.toString()}}"
}
