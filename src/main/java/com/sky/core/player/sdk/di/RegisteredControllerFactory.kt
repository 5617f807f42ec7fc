/*
 * Builds a registered controller SDK from the caller's factory arguments. The configuration and
 * video platform provider come from those arguments, and the CORE_INJECTOR injector comes from the
 * binding.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.RegisteredControllerSDKArgs
import com.sky.core.player.sdk.core.RegisteredControllerSDKImpl
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object RegisteredControllerFactory :
    (BindingDI<*>, RegisteredControllerSDKArgs) -> RegisteredControllerSDKImpl {

    override fun invoke(binding: BindingDI<*>, args: RegisteredControllerSDKArgs): RegisteredControllerSDKImpl {
        // Because these values come from each call's arguments, separate calls can produce
        // controllers with different configurations.
        return RegisteredControllerSDKImpl(
            args.configuration,
            args.videoPlatformIntegrationProvider,
            binding.instance<DIAware>(tag = "CORE_INJECTOR"),
        )
    }
}
