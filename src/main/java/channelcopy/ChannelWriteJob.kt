/*
 * Drains the byte channel into the write channel and closes the destination. On any failure, the
 * source channel is closed with the cause and run() returns normally.
 */
package channelcopy

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyAndClose

internal class ChannelWriteJob(
    private val channel: ByteChannel,
    private val writeChannel: ByteWriteChannel,
) {
    suspend fun run() {
        try {
            channel.copyAndClose(writeChannel)
        } catch (cause: Throwable) {
            channel.close(cause)
        }
    }
}
