/*
 * Reads one multipart part's Content-Disposition header and parses it, returning null when the
 * header is absent.
 */
package app.obnetor

import io.ktor.http.ContentDisposition
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData

class ContentDispositionParser(
    private val part: PartData,
) : () -> ContentDisposition? {

    override fun invoke(): ContentDisposition? {
        return part.headers[HttpHeaders.ContentDisposition]?.let { ContentDisposition.parse(it) }
    }
}
