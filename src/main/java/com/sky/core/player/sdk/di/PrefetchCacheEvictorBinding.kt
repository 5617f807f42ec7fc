package com.sky.core.player.sdk.di

import org.kodein.di.bindings.NoArgBindingDI

public class PrefetchCacheEvictorBinding(
        public val module: PrefetchModule
) : Function1<NoArgBindingDI<Any>, Any> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): Any {
        val module = module
        // Construction is delegated to the PrefetchModule this binding holds.
        return module.buildPrefetchCacheEvictor()
    }
}
