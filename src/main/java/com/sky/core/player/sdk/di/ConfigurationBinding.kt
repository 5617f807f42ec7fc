/*
 * Gives the DI container the configuration held by the injector, read afresh from it on each
 * resolution.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import org.kodein.di.bindings.NoArgBindingDI

internal class ConfigurationBinding(private val injector: CoreInjectorImpl): (NoArgBindingDI<CoreInjector>) -> Configuration {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>) = injector.configuration

}
