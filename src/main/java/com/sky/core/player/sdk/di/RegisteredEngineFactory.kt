/*
 * Builds a registered engine SDK from the configuration in the caller's arguments and the DIAware
 * resolved under the CORE_INJECTOR tag.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.RegisteredEngineSDKArgs
import com.sky.core.player.sdk.core.RegisteredEngineSDKImpl
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object RegisteredEngineFactory :
    (BindingDI<*>, RegisteredEngineSDKArgs) -> RegisteredEngineSDKImpl {

    override fun invoke(binding: BindingDI<*>, args: RegisteredEngineSDKArgs): RegisteredEngineSDKImpl {
        // Only the configuration varies between calls, and the injector always comes from the
        // binding.
        return RegisteredEngineSDKImpl(
            args.configuration,
            binding.instance<DIAware>(tag = "CORE_INJECTOR")
        )
    }
}
