package app.di5

import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Holder class for the [OkHttpClient] instance.
 *
 * @param client the wrapped [OkHttpClient] instance.
 */
class OkHttpClientHolder(private val client: OkHttpClient) : (NoArgBindingDI<Any>) -> OkHttpClient {
    override fun invoke(base: NoArgBindingDI<Any>): OkHttpClient {
        // Every resolution gets this same client, sharing its connection pool and dispatcher.
        return client
    }
}
