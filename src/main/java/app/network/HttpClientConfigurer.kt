/*
 * Builds a Ktor client setup by installing logging, JSON content negotiation, a user agent,
 * tracing, an optional file cache, HttpSend, timeouts, retries and a base URL. Each of these is
 * delegated to its own configurer object. The constructor inputs flow into those configurers:
 * json, telemetry, cacheDirectory with crashReporter, and baseUrl. The class takes an
 * HttpClientConfig and returns nothing, so it can serve as the setup block given when an
 * HttpClient is built.
 */
package app.network

import com.sky.sport.interfaces.crashreporter.CrashReporter
import app.network.ktor.TracingConfigurer
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.instrumentation.ktor.v2_0.client.KtorClientTracing
import kotlinx.serialization.json.Json

class HttpClientConfigurer(
    private val cacheDirectory: String?,
    private val json: Json,
    private val telemetry: OpenTelemetry,
    private val crashReporter: CrashReporter,
    private val baseUrl: String
) : (HttpClientConfig<*>) -> Unit {
    override operator fun invoke(config: HttpClientConfig<*>) {
        config.install(Logging, LoggingConfigurer)
        config.install(ContentNegotiation, ContentNegotiationConfigurer(json))
        config.install(UserAgent, UserAgentConfigurer)
        config.install(KtorClientTracing, TracingConfigurer(telemetry, 3))

        // The response cache is only installed when a cache directory is given.
        if (cacheDirectory != null)
            config.install(HttpCache, HttpCacheConfigurer(cacheDirectory, crashReporter))

        config.install(HttpSend)
        // It is installed without a block, so no timeout values are set here.
        config.install(HttpTimeout)

        config.install(HttpRequestRetry, RetryConfigurer)

        // Every request built by the client starts from baseUrl.
        config.defaultRequest(DefaultRequestConfigurer(baseUrl))

    }
}
