/*
 * Serializable model of the selectable environments, split into core and branch lists; lastUpdated
 * is marked contextual so the decoding Json's serializers module can supply its Instant
 * serializer.
 */
package com.sky.sport.config.data

import androidx.annotation.Keep
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SwitchEnvironmentModel(
    val core: List<SwitchEnvironment>,
    val branches: List<SwitchEnvironment>,
) {
    @Serializable
    @Keep
    data class SwitchEnvironment(
        val id: String,
        val version: String,
        val author: String,
        val message: String,
        @Contextual val lastUpdated: Instant,
        val env: String,
        val baseUrl: String,
    )
}
