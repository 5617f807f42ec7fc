/*
 * Kodein provider that takes the bound ContextWrapper and hands it to PrefetchModule, which builds
 * the prefetch directory File.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import java.io.File
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class PrefetchDirectoryFileProvider(private val prefetchModule: PrefetchModule) : (NoArgBindingDI<*>) -> File {
    override fun invoke(aware: NoArgBindingDI<*>): File {
        // The ContextWrapper is resolved on each invocation, not when the provider is constructed.
        val contextWrapper = aware.directDI.instance<ContextWrapper>()
        return prefetchModule.buildPrefetchDirectoryFile(contextWrapper)
    }
}
