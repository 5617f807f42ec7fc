package com.sky.core.player.sdk.di

import kotlin.reflect.KFunction0

import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provides the shared [KFunction0] for checking whether code is executed on the main thread.
 */
internal object SharedInstanceProvider : (NoArgBindingDI<*>) -> KFunction0<Unit> {
    /**
     * Returns the function itself, not its result, so each call re-runs the thread check.
     */
    override fun invoke(bindingDi: NoArgBindingDI<*>): KFunction0<Unit> = CheckMainThreadFunction::invoke
}
