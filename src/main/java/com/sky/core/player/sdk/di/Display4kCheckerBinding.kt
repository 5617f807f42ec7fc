/*
 * Builds the Display4kChecker binding by constructing the concrete Display4kCheckerImpl from two
 * dependencies pulled out of the DI container, so callers depend only on the interface.
 */
package com.sky.core.player.sdk.di

import androidx.core.hardware.display.DisplayManagerCompat
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.util.Display4kChecker
import com.sky.core.player.sdk.util.Display4kCheckerImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

public object Display4kCheckerBinding : Function1<NoArgBindingDI<Any>, Display4kChecker> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): Display4kChecker {
        val di = bindingDI
        // Both the ContextWrapper and the DisplayManagerCompat must already be bound, or
        // resolution fails when this binding is first requested.
        return Display4kCheckerImpl(di.directDI.Instance(generic<ContextWrapper>()), di.directDI.Instance(generic<DisplayManagerCompat>()))
    }
}
