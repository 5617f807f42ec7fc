/*
 * Builds the ConvivaAnalyticsWrapperImp for a Kodein binding from the captured
 * ConvivaConfiguration, the debug flag of the AppConfiguration resolved from the container, and
 * the container's own DI handle.
 */
package app.conviva.bindings

import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.conviva.ConvivaAnalyticsWrapperImp
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal class ConvivaAnalyticsWrapperBinding(
    private val configuration: ConvivaConfiguration,
) : (NoArgBindingDI<Any>) -> ConvivaAnalyticsWrapperImp {

    override fun invoke(di: NoArgBindingDI<Any>): ConvivaAnalyticsWrapperImp {
        val appConfiguration = di.directDI.instance<AppConfiguration>()
        val debug: Boolean = appConfiguration.isDebug

        return ConvivaAnalyticsWrapperImp(
            configuration,
            debug,
            di.di
        )
    }
}
