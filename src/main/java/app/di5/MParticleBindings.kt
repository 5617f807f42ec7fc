package app.di5

import com.sky.core.player.sdk.addon.mParticle.MParticleFactory
import com.sky.core.player.sdk.addon.mParticle.MParticleFactoryImpl
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Applied to a DI.Builder to register the mParticle binding, in the same way as a module body.
 */
object MParticleBindings : (DI.Builder) -> Unit {
    /**
     * The casts are unchecked, but each token comes from a TypeReference of exactly the cast type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: DI.Builder) {
        // Untagged provider binding: every retrieval of MParticleFactory builds a new
        // MParticleFactoryImpl through MParticleFactoryProvider.
        builder.Bind(GenericJVMTypeTokenDelegate(typeToken(MParticleModuleBindDefault1().superType) as JVMTypeToken<MParticleFactory>, MParticleFactory::class.java), null, null).with(Provider(builder.contextType, GenericJVMTypeTokenDelegate(typeToken(MParticleModuleProviderDefault1().superType) as JVMTypeToken<MParticleFactoryImpl>, MParticleFactoryImpl::class.java), MParticleFactoryProvider))
    }

    // Capture the generic types used to build the DI type tokens
    private class MParticleModuleBindDefault1 : TypeReference<MParticleFactory>()
    private class MParticleModuleProviderDefault1 : TypeReference<MParticleFactoryImpl>()
}
