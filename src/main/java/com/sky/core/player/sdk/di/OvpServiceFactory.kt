/*
 * Creates the OVP service implementation from the bound VideoPlatformIntegrationProvider,
 * accepting it only if it is also an OVPIntegrationProvider, and hands the binding's DI container
 * to the service.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.OVPIntegrationProvider
import com.sky.core.player.sdk.ovpService.OVPServiceImpl
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object OvpServiceFactory : (NoArgBindingDI<*>) -> OVPServiceImpl {
    override fun invoke(binding: NoArgBindingDI<*>): OVPServiceImpl {
        val factory = binding.instance<VideoPlatformIntegrationProvider>()

        // The OVP service only works with an OVP integration provider
        val provider: OVPIntegrationProvider
        if (factory is OVPIntegrationProvider) {
            provider = factory
        } else {
            // Any other provider type makes resolving the service fail with this exception.
            throw IllegalArgumentException("This is not a valid Provider.")
        }

        return OVPServiceImpl(
            provider,
            binding.di
        )
    }
}
