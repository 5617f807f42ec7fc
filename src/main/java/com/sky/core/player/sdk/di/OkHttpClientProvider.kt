package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * A client set on Configuration always wins; otherwise every call shares the one default held by
 * CoreModule.
 */
class OkHttpClientProvider(private val coreModule: CoreModule): (NoArgBindingDI<*>) -> OkHttpClient {
    override fun invoke(aware: NoArgBindingDI<*>): OkHttpClient {
        val configuration = aware.directDI.instance<Configuration>()
        // Without a configured client, a default one is created once and kept on the module.
        return configuration.okHttpClient
            ?: coreModule.defaultOkHttpClient
            ?: OkHttpClient().also { coreModule.defaultOkHttpClient = it }
    }
}
