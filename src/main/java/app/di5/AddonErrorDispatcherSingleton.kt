/*
 * Gives Kodein a no-argument creator that builds a new AddonErrorDispatcherImpl on each
 * invocation.
 */
package app.di5

import com.sky.core.player.sdk.addon.AddonErrorDispatcherImpl

internal object AddonErrorDispatcherSingleton : Function1<org.kodein.di.bindings.NoArgBindingDI<*>, AddonErrorDispatcherImpl> {
    override fun invoke(singleton: org.kodein.di.bindings.NoArgBindingDI<*>) = AddonErrorDispatcherImpl()
}
