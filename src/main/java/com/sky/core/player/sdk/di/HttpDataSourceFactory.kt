/*
 * Kodein provider that builds a DefaultHttpDataSource.Factory through PrefetchModule, feeding it
 * the user agent string bound in the container.
 */
package com.sky.core.player.sdk.di

import androidx.media3.datasource.DefaultHttpDataSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class HttpDataSourceFactory(private val prefetchModule: PrefetchModule) : (NoArgBindingDI<*>) -> DefaultHttpDataSource.Factory {
    override fun invoke(aware: NoArgBindingDI<*>): DefaultHttpDataSource.Factory {
        // Looked up on each invocation; a String must be bound under the tag USER_AGENT_STRING, or
        // Kodein's lookup fails.
        val userAgentString = aware.directDI.instance<String>(tag = "USER_AGENT_STRING")
        return prefetchModule.buildHttpDataSource(userAgentString)
    }
}
