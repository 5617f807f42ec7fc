/*
 * Kodein factory creator that builds a BufferingTimer from the caller's timeout and the binding's
 * DI container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.sessionController.BufferingTimer
import org.kodein.di.bindings.BindingDI

internal object BufferingTimerFactory : (BindingDI<Any>, Long) -> BufferingTimer {

    override fun invoke(binding: BindingDI<Any>, timeout: Long): BufferingTimer =
        BufferingTimer(timeout = timeout, di = binding.di)

}
