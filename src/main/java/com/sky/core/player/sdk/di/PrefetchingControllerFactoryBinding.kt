/*
 * Binding that builds a PrefetchingControllerFactoryImpl on each invocation. It passes that
 * factory the DI handle of the binding context, so the factory is tied to the same container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.sessionController.PrefetchingControllerFactoryImpl
import org.kodein.di.bindings.NoArgBindingDI

internal class PrefetchingControllerFactoryBinding private constructor(): (NoArgBindingDI<CoreInjector>) -> PrefetchingControllerFactoryImpl {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>): PrefetchingControllerFactoryImpl = PrefetchingControllerFactoryImpl(binding.di)

    companion object {
        val instance = PrefetchingControllerFactoryBinding()
    }

}
