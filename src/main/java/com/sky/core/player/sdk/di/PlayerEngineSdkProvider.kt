/*
 * Kodein binding creator that builds the player engine SDK around the DIAware tagged
 * CORE_INJECTOR.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.PlayerEngineSDKImpl

import org.kodein.di.DIAware
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Provider which instantiate the [PlayerEngineSDKImpl].
 */
object PlayerEngineSdkProvider : (NoArgBindingDI<*>) -> PlayerEngineSDKImpl {
    /**
     * Uses the same tag as the controller SDK provider, so both SDKs look up one tagged binding.
     */
    override fun invoke(bindingDi: NoArgBindingDI<*>): PlayerEngineSDKImpl =
        PlayerEngineSDKImpl(
            bindingDi.instance<DIAware>(tag = "CORE_INJECTOR")
        )
}
