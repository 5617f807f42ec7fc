/*
 * Kodein binding creator that builds the player controller SDK from the DIAware bound under the
 * CORE_INJECTOR tag.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.PlayerControllerSDKImpl

import org.kodein.di.DIAware
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Provider which instantiate the [PlayerControllerSDKImpl].
 */
object PlayerControllerSdkProvider : (NoArgBindingDI<*>) -> PlayerControllerSDKImpl {
    /**
     * The lookup matches only a DIAware bound with exactly this tag. An untagged DIAware binding
     * is not used.
     */
    override fun invoke(bindingDi: NoArgBindingDI<*>): PlayerControllerSDKImpl =
        PlayerControllerSDKImpl(
            bindingDi.instance<DIAware>(tag = "CORE_INJECTOR")
        )
}
