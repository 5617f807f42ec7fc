/*
 * Copies the client's defaultTimeout into the request, connect and socket timeouts, which gives
 * one limit for every phase.
 */
package app.network

import com.sky.sport.group.network.data.RequestClientImpl
import io.ktor.client.plugins.HttpTimeout

class RequestTimeoutConfigurer(
    private val client: RequestClientImpl,
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override operator fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // For example, a defaultTimeout of 5000 caps each phase at 5000 ms.
        val timeout = client.defaultTimeout
        config.requestTimeoutMillis = timeout
        config.connectTimeoutMillis = timeout
        config.socketTimeoutMillis = timeout
    }
}
