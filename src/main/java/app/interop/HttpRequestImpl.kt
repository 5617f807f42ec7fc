/*
 * Presents HttpRequestData as an HttpRequest by taking its method, URL, attributes, body and
 * headers into fields once, at construction. Reading call always throws IllegalStateException, so
 * this object only suits code that never reads call.
 */
package app.interop

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestData
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes

class HttpRequestImpl(
    data: HttpRequestData,
) : HttpRequest {
    override val method: HttpMethod = data.method
    override val url: Url = data.url
    override val attributes: Attributes = data.attributes
    override val content: OutgoingContent = data.body
    override val headers: Headers = data.headers

    override val call: HttpClientCall
        get() = throw IllegalStateException("This request has no call")
}
