/*
 * Makes decoding permissive: unknown keys are skipped, invalid values are coerced to defaults, and
 * loose syntax is accepted.
 */
package app.serialization

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.isLenient = true
    }
}
