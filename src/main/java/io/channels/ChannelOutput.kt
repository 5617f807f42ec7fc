/*
 * Output sinks for pooled chunk buffers: ChannelOutput writes to a byte channel, and StreamOutput
 * writes to an output stream. Each class maps the base class's flush and close hooks onto its
 * target.
 */
package io.channels

import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.bits.sliceSafe
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool
import io.ktor.utils.io.streams.byteArrayPool
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

/**
 * Stream that writes to the specified [channel]
 * @param pool (tools pooling)
 * @property channel is a writable byte channel
 */
public class ChannelOutput internal constructor(
    public val channel: WritableByteChannel,
    pool: ObjectPool<ChunkBuffer>
) : Output(pool) {

    override fun closeDestination(): Unit = channel.close()

    override fun flush(source: Memory, offset: Int, length: Int) {
        val buffer = source.buffer.sliceSafe(offset, length)
        // A single channel write may take only part of the slice, so it repeats until nothing
        // remains.
        while (buffer.hasRemaining()) {
            channel.write(buffer)
        }
    }
}

/**
 * Wrapper for output stream
 * @param pool (tools pooling)
 * @param stream to be wrapped
 */
public class StreamOutput(
    pool: ObjectPool<ChunkBuffer>,
    public val stream: OutputStream
) : Output(pool) {

    override fun closeDestination(): Unit = stream.close()

    override fun flush(source: Memory, offset: Int, length: Int) {
        // The backing array can only be passed straight through for a writable heap buffer; other
        // memory is copied through a pooled byte array.
        if (!source.buffer.hasArray() || source.buffer.isReadOnly) {
            byteArrayPool.useInstance { data ->
                val source = source.buffer.sliceSafe(offset, length)

                while (true) {
                    // For example, 10000 bytes with a 4096-byte array are written as 4096, 4096
                    // and 1808, and then a size of 0 stops the loop.
                    val size = minOf(source.remaining(), data.size)
                    if (size == 0) {
                        break
                    }

                    source.get(data, 0, size)
                    stream.write(data, 0, size)
                }
            }
        } else {
            // arrayOffset is added because the buffer may start partway into its backing array.
            stream.write(source.buffer.array(), source.buffer.arrayOffset() + offset, length)
        }
    }
}
