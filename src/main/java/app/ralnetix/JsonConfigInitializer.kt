/*
 * Sets up a kotlinx Json builder to accept lenient syntax and skip unknown keys.
 */
package app.ralnetix

import kotlinx.serialization.json.JsonBuilder

object JsonConfigInitializer : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }
}
