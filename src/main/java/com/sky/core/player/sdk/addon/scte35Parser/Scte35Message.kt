package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.MessageType

/**
 * A SCTE-35 message.
 */
interface Scte35Message {
    /**
     * The specific type of this message
     */
    val type: MessageType

    /**
     * The splice information for the message.
     */
    val spliceInfo: SpliceInfoSection?
}
