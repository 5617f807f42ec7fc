/*
 * Plugs the given kotlinx Json instance into Ktor's ContentNegotiation, so JSON bodies are encoded
 * and decoded with its settings.
 */
package app.network

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class ContentNegotiationConfigurer(
    private val json: Json
) : (ContentNegotiation.Config) -> Unit {
    override operator fun invoke(config: ContentNegotiation.Config) {
        config.json(json)
    }
}
