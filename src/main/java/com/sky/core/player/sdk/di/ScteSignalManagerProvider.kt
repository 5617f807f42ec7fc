package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerEngine.playerBase.scte35.ScteSignalManager
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provides a new SCTE signal manager per DI request.
 */
internal class ScteSignalManagerProvider : Function1<NoArgBindingDI<Any>, ScteSignalManager> {
    /**
     * Nothing is cached or read from the DI context. Each request constructs a separate manager.
     */
    override fun invoke(provider: NoArgBindingDI<Any>): ScteSignalManager = ScteSignalManager()

    companion object {
        /**
         * Shared instance of this provider.
         */
        @JvmField
        val instance = ScteSignalManagerProvider()
    }
}
