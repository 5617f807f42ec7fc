/*
 * Parses the Content-Type header of one multipart part, or returns null when the part has none.
 */
package app.obnetor

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData

class ContentTypeParser(
    private val part: PartData,
) : () -> ContentType? {

    override fun invoke(): ContentType? {
        return part.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
    }
}
