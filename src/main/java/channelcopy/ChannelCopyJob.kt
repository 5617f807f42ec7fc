/*
 * Copies every byte from the read channel into the byte channel and closes the destination. If the
 * copy throws, the source is cancelled with that cause and run() returns normally instead of
 * rethrowing.
 */
package channelcopy

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose

internal class ChannelCopyJob(
    private val readChannel: ByteReadChannel,
    private val writeChannel: ByteChannel,
) {
    suspend fun run() {
        try {
            readChannel.copyAndClose(writeChannel)
        } catch (cause: Throwable) {
            readChannel.cancel(cause)
        }
    }
}
