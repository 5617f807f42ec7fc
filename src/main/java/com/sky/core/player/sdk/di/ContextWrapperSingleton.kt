/*
 * DI singleton creator that returns a ContextWrapper given at construction.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Singleton creator that returns the given [ContextWrapper].
 */
class ContextWrapperSingleton(private val wrapper: ContextWrapper) :
    Function1<NoArgBindingDI<*>, ContextWrapper> {
    /**
     * Ignores the DI context, so each call returns that same wrapper.
     */
    override fun invoke(di: NoArgBindingDI<*>): ContextWrapper = wrapper
}
