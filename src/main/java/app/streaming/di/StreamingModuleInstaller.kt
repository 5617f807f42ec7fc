/*
 * Adds streaming singleton definitions to a Koin module, one group per variant, and leaves
 * construction to StreamingSingletonFactory instances. Variant 0 calls variant 1 first, so it adds
 * the InitService definition as well as the geolocation repository. Installing both variants on
 * one module therefore adds InitService twice. Variant 2 registers the concrete initialisation
 * manager and a second binding that exposes it through its interface.
 */
package app.streaming.di

import com.sky.sport.group.streaming.StreamingInitialisationManagerImpl
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.group.streaming.domain.geo.GeoLocationRepository
import com.sky.sport.group.streaming.domain.geo.InitService
import com.sky.sport.interfaces.StreamingInitialisationManager
import org.koin.core.definition.Definition
import org.koin.core.module.Module

// Each instance registers one group of streaming singletons, chosen by [variant].
internal class StreamingModuleInstaller(
    private val variant: Int
) : Function1<Module, Unit> {
    companion object {
        val geoLocationRepositoryInstaller = StreamingModuleInstaller(0)
        val initServiceInstaller = StreamingModuleInstaller(1)
        val streamingInitialisationInstaller = StreamingModuleInstaller(2)
        val streamingManagerInstaller = StreamingModuleInstaller(3)
    }

    /**
     * Needed because each factory returns Any while each definition is typed to the bound type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        // Any variant other than 0, 1 or 2 falls to else and registers the StreamingManager.
        when(variant) {
            0 -> {
                // Installing this variant also registers the InitService definition.
                initServiceInstaller(module)
                module.single<GeoLocationRepository>(
                    definition = StreamingSingletonFactory.geoLocationRepositoryFactory as Definition<GeoLocationRepository>
                )
            }

            1 -> {module.single<InitService>(
                definition = StreamingSingletonFactory.initServiceFactory as Definition<InitService>
            )}
            2 -> {
                module.single<StreamingInitialisationManagerImpl>(
                    definition = StreamingSingletonFactory.streamingInitialisationManagerFactory as Definition<StreamingInitialisationManagerImpl>
                )
                // This binding's factory fetches the concrete singleton above instead of building
                // another, so both types resolve to one instance.
                module.single<StreamingInitialisationManager>(
                    definition = StreamingSingletonFactory.streamingInitialisationManagerBinding as Definition<StreamingInitialisationManager>
                )
            }
            else -> {module.single<StreamingManager>(
                definition = StreamingSingletonFactory.streamingManagerFactory as Definition<StreamingManager>
            )}
        }
    }
}
