/*
 * Builds an initialised controller SDK for a binding by resolving, from that binding's container,
 * the DIAware tagged CORE_INJECTOR and the PlayerControllerSDK, then passing both to
 * InitialisedControllerSDKImpl.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.InitialisedControllerSDKImpl
import com.sky.core.player.sdk.core.PlayerControllerSDK
import org.kodein.di.DIAware
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ControllerSdkProvider : (NoArgBindingDI<*>) -> InitialisedControllerSDKImpl {
    override fun invoke(binding: NoArgBindingDI<*>): InitialisedControllerSDKImpl {
        // The tag must match the binding exactly, so an untagged DIAware binding is not used here.
        val injector = binding.instance<DIAware>(tag = "CORE_INJECTOR")

        val dependency = binding.instance<PlayerControllerSDK>()

        return InitialisedControllerSDKImpl(injector, dependency)
    }
}
