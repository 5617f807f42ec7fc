package io.channels

import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.bits.sliceSafe
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool
import java.nio.channels.ReadableByteChannel
import java.nio.channels.SelectableChannel

/**
 * Stream that reads the data from the specified [channel]
 * @property channel to read from
 * @property pool to use
 */
public class ChannelInput(
    /**
     * Reading channel
     */
    public val channel: ReadableByteChannel,

    /**
     * Pool to use
     */
    pool: ObjectPool<ChunkBuffer>
) : Input(pool = pool) {
    init {
        require(channel !is SelectableChannel || channel.isBlocking) { "Non-blocking channels are not supported" }
    }

    /**
     * Closing this input also closes the channel it was given.
     */
    override fun closeSource(): Unit = channel.close()
    /**
     * read gives -1 at end of stream; clamping to 0 means fill never returns a negative count.
     */
    override fun fill(destination: Memory, offset: Int, length: Int): Int =
        channel.read(destination.buffer.sliceSafe(offset, length)).coerceAtLeast(0)
}
