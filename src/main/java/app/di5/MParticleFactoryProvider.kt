/*
 * Creates an MParticleFactoryImpl each time the lambda is invoked, with no container dependencies.
 */
package app.di5

import com.sky.core.player.sdk.addon.mParticle.MParticleFactoryImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object MParticleFactoryProvider {
    inline val instance: (NoArgBindingDI<*>) -> MParticleFactoryImpl
        get() = { _ ->
            MParticleFactoryImpl()
        }
}
