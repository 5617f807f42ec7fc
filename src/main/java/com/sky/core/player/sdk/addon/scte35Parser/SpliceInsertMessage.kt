/*
 * Message of type SPLICE_INSERT holding an optional SpliceInsert, printed as "not set" when null.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.MessageType

class SpliceInsertMessage : AbstractScte35Message() {
    override val type: MessageType = MessageType.SPLICE_INSERT
    var spliceInsert: SpliceInsert? = null

    override fun toString(): String {
        return "SpliceInsert{spliceInsert=${spliceInsert ?: "not set"}, ${super.toString()}}"
    }
}
