/*
 * Binding function that builds a new Clock on every call and ignores the DI context.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.time.Clock
import org.kodein.di.bindings.NoArgBindingDI

public object ClockBinding : Function1<NoArgBindingDI<Any>, Clock> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): Clock = Clock()
}
