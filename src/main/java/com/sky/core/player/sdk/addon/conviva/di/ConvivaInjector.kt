/*
 * Builds a child Kodein container that extends the caller's container and adds one singleton
 * binding for ConvivaAnalyticsWrapper, made from the given ConvivaConfiguration.
 */
package com.sky.core.player.sdk.addon.conviva.di

import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.sdk.addon.conviva.ConvivaAnalyticsWrapper
import app.conviva.bindings.ConvivaAnalyticsWrapperBinding
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.singleton

internal open class ConvivaInjector(
    convivaConfiguration: ConvivaConfiguration,
    injector: DIAware
) : DIAware {

    @JvmField
    val convivaModule: DI.Module = DI.Module(name = "ConvivaModule") {

        // binding convivaAnalyticsWrapper for usage in dependencies
        bindConvivaAnalyticsWrapper(convivaConfiguration = convivaConfiguration)
    }

    override val di: DI = DI {
        // Extending first makes every binding of the parent container resolvable here alongside
        // the Conviva module; convivaModule is declared above, so it is already initialized when
        // this builder reads it.
        extend(injector.di)
        import(convivaModule)
    }


    // Bindings
    open fun DI.Builder.bindConvivaAnalyticsWrapper(convivaConfiguration: ConvivaConfiguration) {

        // A Kodein singleton creates the wrapper on its first retrieval and reuses that instance
        // for later lookups in this container.
        bind<ConvivaAnalyticsWrapper>() with singleton {

            ConvivaAnalyticsWrapperBinding(convivaConfiguration)(this)
        }
    }
}
