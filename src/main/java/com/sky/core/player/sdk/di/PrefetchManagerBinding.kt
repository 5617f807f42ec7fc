/*
 * Builds a PrefetchManagerImpl, passing it the DI container itself rather than resolved instances.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.prefetch.PrefetchManagerImpl
import org.kodein.di.bindings.NoArgBindingDI

public object PrefetchManagerBinding : Function1<NoArgBindingDI<Any>, PrefetchManagerImpl> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): PrefetchManagerImpl {
        val di = bindingDI
        return PrefetchManagerImpl(di.di)
    }
}
