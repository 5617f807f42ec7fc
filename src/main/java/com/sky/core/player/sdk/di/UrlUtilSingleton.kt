package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.UrlUtil
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Creates the [UrlUtil] singleton with the binding's DI.
 */
class UrlUtilSingleton : Function1<NoArgBindingDI<Any>, UrlUtil> {
    /**
     * UrlUtil receives the container itself, not the binding context, and no other arguments.
     */
    override fun invoke(base: NoArgBindingDI<Any>): UrlUtil = UrlUtil(base.di)

    companion object {
        /**
         * Shared instance of this singleton creator.
         */
        @JvmField
        val instance = UrlUtilSingleton()
    }
}
