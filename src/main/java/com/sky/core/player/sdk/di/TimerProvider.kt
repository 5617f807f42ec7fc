package com.sky.core.player.sdk.di

import java.util.Timer
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Creates a new [Timer] per DI request.
 * Stateless provider backing the `Timer` binding in [ConnectionMonitorBindings].
 */
class TimerProvider : Function1<NoArgBindingDI<Any>, Timer> {
    /**
     * Each java.util.Timer starts its own background thread, so every request gets a separate,
     * unshared timer.
     */
    override fun invoke(provider: NoArgBindingDI<Any>): Timer = Timer()

    companion object {
        /**
         * Shared instance of this provider.
         */
        @JvmField
        val instance = TimerProvider()
    }
}
