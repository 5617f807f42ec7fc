/*
 * Sets up the main DI builder by extending the container of the given DIAware, then importing the
 * injector's Conviva module on top of it.
 */
package app.conviva.bindings

import com.sky.core.player.sdk.addon.conviva.di.ConvivaInjector
import org.kodein.di.DI
import org.kodein.di.DIAware

internal class ConvivaModuleInstaller(
    private val aware: DIAware,
    private val injector: ConvivaInjector,
) : (DI.MainBuilder) -> Unit {

    override fun invoke(builder: DI.MainBuilder) {
        builder.extend(aware.di)

        builder.import(injector.convivaModule)
    }
}
