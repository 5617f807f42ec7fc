/*
 * Writes a buffer to a channel while keeping a shared running byte count at or below a limit.
 */
package app.io.channels

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

class WriteChunkHandler(
    val limit: Long,
    val totalRef: Ref.LongRef,
    val channel: WritableByteChannel,
) : Function1<ByteBuffer, Unit> {
    override fun invoke(buffer: ByteBuffer) {
        val current = totalRef.element
        val remaining = buffer.remaining().toLong()
        // If the buffer holds more than the bytes left under the limit, its limit is narrowed and
        // the loop writes exactly that many, adding remainingToWrite to the count. With limit 100,
        // total 90 and 64 bytes buffered, 10 bytes are written and 54 stay in the buffer.
        if (limit - current < remaining) {
            val originalLimit = buffer.limit()
            val remainingToWrite = limit - current
            buffer.limit(buffer.position() + remainingToWrite.toInt())
            while (buffer.hasRemaining()) {
                channel.write(buffer)
            }
            buffer.limit(originalLimit)
            totalRef.element += remainingToWrite
        } else {
            var written = 0L
            // write may accept fewer bytes than it is offered, so it is repeated until the buffer
            // is empty, and the per-call counts are summed.
            while (buffer.hasRemaining()) {
                written += channel.write(buffer)
            }
            totalRef.element += written
        }
    }
}
