/*
 * Creates a new Json instance, configured by JsonConfigurator, on each call.
 */
package app.serialization

import kotlinx.serialization.json.Json

object DefaultJsonFactory : () -> Json {
    override fun invoke(): Json = Json(builderAction = JsonConfigurator)
}
