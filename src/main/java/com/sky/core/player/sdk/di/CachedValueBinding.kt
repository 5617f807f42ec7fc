/*
 * Gives the DI container a binding that returns Base64EncodeFunction.instance, exposed as a
 * (ByteArray, Int) -> String function, through one shared binding object.
 */
package com.sky.core.player.sdk.di

import org.kodein.di.bindings.NoArgBindingDI

/** What the "base64_encoder" binding hands out: [Base64EncodeFunction]. */
internal typealias CachedValue = (ByteArray, Int) -> String

internal class CachedValueBinding private constructor(): (NoArgBindingDI<CoreInjector>) -> CachedValue {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>): CachedValue = Base64EncodeFunction.instance

    companion object {
        val instance = CachedValueBinding()
    }

}
