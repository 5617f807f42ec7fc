/*
 * Binding that constructs a new PrefetchContainerImpl with no arguments each time it is invoked;
 * callers share one binding object through the companion.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.prefetch.PrefetchContainerImpl
import org.kodein.di.bindings.NoArgBindingDI

internal class PrefetchContainerBinding private constructor(): (NoArgBindingDI<CoreInjector>) -> PrefetchContainerImpl {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>): PrefetchContainerImpl = PrefetchContainerImpl()

    companion object {
        val instance = PrefetchContainerBinding()
    }

}
