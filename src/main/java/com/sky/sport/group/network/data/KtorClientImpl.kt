/*
 * Builds the app's HTTP client by handing the cache path, serializer, tracing, crash reporter and
 * base URL to HttpClientConfigurer. It then chains the given interceptors into the HttpSend plugin
 * so they wrap outgoing requests.
 */
package com.sky.sport.group.network.data

import app.network.HttpClientConfigurer
import app.network.ktor.HttpPluginHandler
import com.sky.sport.group.network.domain.KtorInterceptor
import com.sky.sport.interfaces.crashreporter.CrashReporter
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.opentelemetry.api.OpenTelemetry
import kotlinx.serialization.json.Json

fun provideKtorClient(
    json: Json,
    baseUrl: String,
    interceptors: List<KtorInterceptor>,
    cachePath: String?,
    crashReporter: CrashReporter,
    openTelemetry: OpenTelemetry
): HttpClient {
    return HttpClient(HttpClientConfigurer(cachePath, json, openTelemetry, crashReporter, baseUrl)).apply {
        // HttpSend is one of the plugins a Ktor client installs by default, so plugin() can fetch
        // it here without an explicit install.
        plugin(HttpSend.Plugin).intercept(HttpPluginHandler.intercept(interceptors))
    }
}
