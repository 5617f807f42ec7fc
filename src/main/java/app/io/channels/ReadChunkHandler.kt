/*
 * Reads from a channel into a buffer without letting a shared running byte count go past a limit,
 * and records end of stream in a shared flag.
 */
package app.io.channels

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.Ref

class ReadChunkHandler(
    val limit: Long,
    val totalRef: Ref.LongRef,
    val channel: ReadableByteChannel,
    val eofFlag: Ref.BooleanRef,
) : Function1<ByteBuffer, Unit> {
    override fun invoke(buffer: ByteBuffer) {
        val current = totalRef.element
        val remaining = buffer.remaining().toLong()
        // When the buffer has more room than the bytes left under the limit, its limit is narrowed
        // for one read and then restored. For example, limit 100, total 90 and 64 free bytes allow
        // at most 10 bytes. A result of -1 sets the flag and leaves the count unchanged.
        if (limit - current < remaining) {
            val originalLimit = buffer.limit()
            buffer.limit(buffer.position() + (limit - current).toInt())
            val read = channel.read(buffer)
            if (read == -1) {
                eofFlag.element = true
            } else {
                totalRef.element += read.toLong()
            }
            buffer.limit(originalLimit)
        } else {
            val read = channel.read(buffer)
            if (read == -1) {
                eofFlag.element = true
            } else {
                totalRef.element += read.toLong()
            }
        }
    }
}
