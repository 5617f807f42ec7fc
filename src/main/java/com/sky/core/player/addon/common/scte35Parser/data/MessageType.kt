/*
 * Enum of message types, each keyed by a one-byte id, with lookup from id back to type.
 */
package com.sky.core.player.addon.common.scte35Parser.data

enum class MessageType(private val id: Byte) {
    SPLICE_NULL(0x00),
    SPLICE_SCHEDULE(0x04),
    SPLICE_INSERT(0x05),
    TIME_SIGNAL(0x06),
    BANDWIDTH_RESERVATION(0x07),
    /**
     * 0xFF is the Int 255, which is outside Byte range, so toByte is needed and stores it as -1.
     */
    PRIVATE_COMMAND(0xFF.toByte());

    companion object {
        /**
         * Linear search over entries that returns null for an unmatched id such as 0x01.
         */
        fun valueOfId(id: Byte): MessageType? = entries.find { id == it.id }
    }
}
