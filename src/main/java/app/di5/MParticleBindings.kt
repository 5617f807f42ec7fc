/*
 * Registers one untagged provider binding, so each MParticleFactory lookup builds a
 * MParticleFactoryImpl through MParticleFactoryProvider.instance.
 */
package app.di5

import com.sky.core.player.sdk.addon.mParticle.MParticleFactory
import com.sky.core.player.sdk.addon.mParticle.MParticleFactoryImpl
import org.kodein.type.generic
import org.kodein.di.DI
import org.kodein.di.bindings.Provider

object MParticleBindings : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        // The null override flag leaves override handling to the builder's default.
        builder.Bind(generic<MParticleFactory>(), null, null).with(Provider(builder.contextType, generic<MParticleFactoryImpl>(), MParticleFactoryProvider.instance))
    }
}
