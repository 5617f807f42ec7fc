/*
 * Exposes the write channel as an OutputStream, lets the content write its body, then closes the
 * stream.
 */
package app.obnetor

import io.ktor.http.content.OutputStreamContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toOutputStream

suspend fun ByteWriteChannel.OutputStreamContentWriter(content: OutputStreamContent) {
    toOutputStream().use { out ->
        content.body(out)
    }
}
