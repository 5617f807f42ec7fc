/*
 * Applies the client's defaultTimeout to all three Ktor timeout settings of a request: the overall
 * request, the connect and the socket timeout.
 */
package app.network

import com.sky.sport.group.network.data.RequestClientImpl
import io.ktor.client.plugins.HttpTimeout

class RequestClientTimeoutConfigurer(
    private val client: RequestClientImpl,
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override operator fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // One value feeds all three; with 10000, each limit is 10000 ms.
        val timeout = client.defaultTimeout
        config.requestTimeoutMillis = timeout
        config.connectTimeoutMillis = timeout
        config.socketTimeoutMillis = timeout
    }
}
