/*
 * Builds the advert addons creator for an AddonFactoryConfiguration, choosing by its app
 * proposition, and passes along the injector given at construction.
 */
package app.di5

import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.NowTvAdvertAddonsCreator
import org.kodein.di.bindings.BindingDI

/**
 * Creates the advert addons creator for the configured proposition.
 *
 * @param injector the injector passed to the creator.
 */
internal class AdvertAddonsCreatorFactory(private val injector: AddonInjector) :
    (BindingDI<Any>, AddonFactoryConfiguration) -> NowTvAdvertAddonsCreator {
    override operator fun invoke(base: BindingDI<Any>, configuration: AddonFactoryConfiguration): NowTvAdvertAddonsCreator {
        // The when is an expression without else, so it must cover every Proposition value; a new
        // enum value stops this compiling until it gets a branch.
        return when (configuration.appConfiguration.proposition) {
            // Both listed propositions get the same creator type.
            AppConfiguration.Proposition.Nowtv, AppConfiguration.Proposition.SkySportGlobal -> {
                NowTvAdvertAddonsCreator(
                    configuration,
                    this.injector
                )
            }
        }
    }
}
