/*
 * Json builder settings that skip unknown keys and accept lenient syntax.
 */
package app.json

import kotlinx.serialization.json.JsonBuilder

private val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}
