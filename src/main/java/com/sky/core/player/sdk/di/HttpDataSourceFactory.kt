package com.sky.core.player.sdk.di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class HttpDataSourceFactory(private val prefetchModule: PrefetchModule) : (NoArgBindingDI<*>) -> Any? {
    override fun invoke(aware: NoArgBindingDI<*>): Any? {
        // Resolved by the USER_AGENT_STRING tag; Kodein throws if nothing is bound under it.
        val userAgentString = aware.directDI.instance<String>(tag = "USER_AGENT_STRING")
        return prefetchModule.buildHttpDataSource(userAgentString)
    }
}
