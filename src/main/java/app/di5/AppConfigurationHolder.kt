package app.di5

import com.sky.core.player.addon.common.factory.AppConfiguration
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Holder class for the [AppConfiguration] instance.
 *
 * @param configuration the wrapped [AppConfiguration] instance.
 */
class AppConfigurationHolder(private val configuration: AppConfiguration) : (NoArgBindingDI<Any>) -> AppConfiguration {
    override operator fun invoke(base: NoArgBindingDI<Any>): AppConfiguration {
        // Returns the reference given at construction; nothing is copied or rebuilt here.
        return configuration
    }
}
