/*
 * Shared lenient Json instance that skips unknown keys and coerces invalid values.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import kotlinx.serialization.json.Json

internal val serializerJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}
