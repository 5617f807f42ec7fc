/*
 * Binding that gives the DI container CryptoSchemeSupportedRef.instance as a (UUID) -> Boolean
 * check. The private constructor and companion instance mean callers share one binding object
 * rather than creating new ones.
 */
package com.sky.core.player.sdk.di

import java.util.UUID
import org.kodein.di.bindings.NoArgBindingDI

/** What the "cryptoscheme-checker" binding hands out: [CryptoSchemeSupportedRef]. */
internal typealias CryptoSchemeSupported = (UUID) -> Boolean

internal class CryptoSchemeSupportedBinding private constructor(): (NoArgBindingDI<CoreInjector>) -> CryptoSchemeSupported {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>): CryptoSchemeSupported = CryptoSchemeSupportedRef.instance

    companion object {
        val instance = CryptoSchemeSupportedBinding()
    }

}
