/*
 * Adds the SDK's internal bindings to a Kodein builder. The context wrapper and core injector are
 * fixed singletons that return the instances passed in. Configuration and the video platform
 * integration provider are providers, so their binding objects, each given the core injector, run
 * again on every lookup.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton

internal class InternalModuleBindings(
    private val contextWrapper: ContextWrapper,
    private val coreInjector: CoreInjectorImpl
): DI.Builder.() -> Unit
{
    override fun invoke(builder: DI.Builder) {
        builder.apply {
            bind<ContextWrapper>() with singleton {
                contextWrapper
            }
            // The tag is part of the key, so only a lookup that asks for DIAware with this tag
            // gets the core injector.
            bind<DIAware>(tag = "CORE_INJECTOR") with singleton {
                coreInjector
            }
            bind<Configuration>() with provider(ConfigurationBinding(coreInjector))
            bind<VideoPlatformIntegrationProvider>() with provider(VideoPlatformIntegrationBinding(coreInjector))
        }
    }
}
