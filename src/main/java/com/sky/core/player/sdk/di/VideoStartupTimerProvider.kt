/*
 * Kodein provider creator that builds a new VideoStartupTimerImpl, wired to the binding's DI
 * container, on each call.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.log.VideoStartupTimerImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object VideoStartupTimerProvider : (NoArgBindingDI<Any>) -> VideoStartupTimerImpl {

    override fun invoke(binding: NoArgBindingDI<Any>): VideoStartupTimerImpl =
        VideoStartupTimerImpl(binding.di)

}
