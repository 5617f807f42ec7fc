package app.di5

import com.sky.core.player.addon.common.factory.AppConfiguration
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Provides the [AppConfiguration.Proposition] of the configuration.
 *
 * @param configuration the wrapped [AppConfiguration] instance.
 */
class PropositionProvider(private val configuration: AppConfiguration) :
    (NoArgBindingDI<Any>) -> AppConfiguration.Proposition {
    override operator fun invoke(base: NoArgBindingDI<Any>): AppConfiguration.Proposition {
        // Reads the property on each call instead of caching it at construction.
        return configuration.proposition
    }
}
