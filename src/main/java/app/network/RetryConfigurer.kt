/*
 * After an exception or server error, allows one retry, so at most two attempts, with an
 * exponentially growing delay.
 */
package app.network

import io.ktor.client.plugins.HttpRequestRetry

object RetryConfigurer : (HttpRequestRetry.Configuration) -> Unit {
    override operator fun invoke(config: HttpRequestRetry.Configuration) {
        config.retryOnExceptionOrServerErrors(maxRetries = 1)
        config.exponentialDelay()
    }
}
