/*
 * Creates a new FileAccessProviderImpl, which needs no dependencies, each time the creator lambda
 * runs.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.FileAccessProviderImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object FileAccessProviderSingleton {
    val instance: NoArgBindingDI<*>.() -> FileAccessProviderImpl = {
        FileAccessProviderImpl()
    }
}
