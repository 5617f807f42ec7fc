/*
 * Kodein provider creator that returns a new CoroutineScope on the Main dispatcher each time it
 * runs; it ignores the binding argument.
 */
package com.sky.core.player.sdk.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.kodein.di.bindings.NoArgBindingDI

@Suppress("ClassName")
internal object MainCoroutineScopeProvider : (NoArgBindingDI<Any>) -> CoroutineScope {

    override fun invoke(binding: NoArgBindingDI<Any>): CoroutineScope =
        CoroutineScope(Dispatchers.Main)

}
