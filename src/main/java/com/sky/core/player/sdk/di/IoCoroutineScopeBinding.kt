/*
 * Creates a new CoroutineScope on the IO dispatcher per call; with no Job given, CoroutineScope
 * adds its own.
 */
package com.sky.core.player.sdk.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.kodein.di.bindings.NoArgBindingDI

public object IoCoroutineScopeBinding : Function1<NoArgBindingDI<Any>, CoroutineScope> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): CoroutineScope = CoroutineScope(Dispatchers.IO)
}
