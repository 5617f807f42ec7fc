/*
 * Builds an initialised engine SDK for a binding by resolving the DIAware tagged CORE_INJECTOR and
 * the PlayerEngineSDK from that binding's container, then passing both to
 * InitialisedEngineSDKImpl.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.InitialisedEngineSDKImpl
import com.sky.core.player.sdk.core.PlayerEngineSDK
import org.kodein.di.DIAware
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object EngineSdkProvider : (NoArgBindingDI<*>) -> InitialisedEngineSDKImpl {
    override fun invoke(binding: NoArgBindingDI<*>): InitialisedEngineSDKImpl {
        // The tag must match the binding exactly, so an untagged DIAware binding is not used here.
        val injector = binding.instance<DIAware>(tag = "CORE_INJECTOR")

        val dependency = binding.instance<PlayerEngineSDK>()

        return InitialisedEngineSDKImpl(
            injector,
            dependency
        )
    }
}
