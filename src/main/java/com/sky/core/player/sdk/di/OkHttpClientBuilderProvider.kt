/*
 * Returns a new builder derived from the container's untagged OkHttpClient, so settings changed on
 * it do not alter that client.
 */
package com.sky.core.player.sdk.di

import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

object OkHttpClientBuilderProvider : (NoArgBindingDI<*>) -> OkHttpClient.Builder {
    override operator fun invoke(aware: NoArgBindingDI<*>): OkHttpClient.Builder {
        return aware.directDI.Instance(
            generic<OkHttpClient>(),
            null
        ).newBuilder()
    }
}
