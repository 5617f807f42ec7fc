/*
 * Wraps the channel in a writer with the given charset, lets the content write its body, then
 * closes the writer.
 */
package app.obnetor

import io.ktor.http.content.WriterContent
import io.ktor.util.cio.writer
import io.ktor.utils.io.ByteWriteChannel
import java.nio.charset.Charset

suspend fun ByteWriteChannel.WriterContentWriter(
    charset: Charset,
    content: WriterContent,
) {
    writer(charset).use {
        content.body(it)
    }
}
