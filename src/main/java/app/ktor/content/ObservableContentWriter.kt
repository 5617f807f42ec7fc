/*
 * Writes an ObservableContent's wrapped body into the channel of the given writer scope.
 */
package app.ktor.content

import io.ktor.client.content.ObservableContent
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.WriterScope

internal class ObservableContentWriter(private val content: ObservableContent) {
    suspend fun write(scope: WriterScope) {
        // A delegate of any other content kind throws ClassCastException.
        val delegate = content.delegate as OutgoingContent.WriteChannelContent
        delegate.writeTo(scope.channel)
    }
}
