/*
 * Creates a DisplayImpl from the window of the scope context's Activity and the coroutine scope
 * bound under the MAIN_THREAD_COROUTINE_SCOPE tag.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ui.DisplayImpl
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal class DisplayProvider(private val scopeContext: PlayerScopeContext) : (NoArgBindingDI<*>) -> DisplayImpl {
    override fun invoke(binding: NoArgBindingDI<*>): DisplayImpl {
        // The window is read when the binding is resolved, not when the provider is built.
        val window = scopeContext.activity.window
        val scope = binding.instance<CoroutineScope>(tag = "MAIN_THREAD_COROUTINE_SCOPE")

        return DisplayImpl(
            window,
            scope
        )
    }
}
