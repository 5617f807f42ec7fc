/*
 * Fits AddonFactory construction to Kodein's factory-binding signature. The binding context is
 * ignored, and each call pairs the given configuration with the injector captured at construction.
 */
package app.di5

import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.sdk.addon.AddonFactory
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration

import org.kodein.di.bindings.BindingDI

internal class AddonFactoryProvider(private val injector: AddonInjector) : Function2<BindingDI<*>, AddonFactoryConfiguration, AddonFactory> {
  override fun invoke(di: BindingDI<*>, configuration: AddonFactoryConfiguration): AddonFactory =
    AddonFactory(configuration, injector)
}
