/*
 * Sets the given URL on Ktor's default request, so that every request the client builds starts
 * from it.
 */
package app.network

import io.ktor.client.plugins.DefaultRequest

class DefaultRequestConfigurer(private val url: String) :
    (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override operator fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url(url)
    }
}
