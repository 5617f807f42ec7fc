/*
 * Holds Ktor client configuration lambdas: one installs the default transformers, and the other
 * two are no-op blocks.
 */
package app.network.ktor

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.defaultTransformers

/**
 * Configuration blocks passed to the HTTP client.
 */
object HttpClientInstaller {
    val installDefaultTransformers: HttpClient.() -> Unit = { defaultTransformers() }

    val emptyEngineConfig: HttpClientEngineConfig.() -> Unit = {}

    val emptyConfig: Any.() -> Unit = {}
}
