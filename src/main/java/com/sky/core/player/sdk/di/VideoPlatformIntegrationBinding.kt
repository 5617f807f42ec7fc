/*
 * Gives the DI container the injector's videoPlatformIntegrationProvider, read from the injector
 * each time the binding is resolved.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import org.kodein.di.bindings.NoArgBindingDI

internal class VideoPlatformIntegrationBinding(private val injector: CoreInjectorImpl): (NoArgBindingDI<CoreInjector>) -> VideoPlatformIntegrationProvider {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>) = injector.videoPlatformIntegrationProvider

}
