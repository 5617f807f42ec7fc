package app.di5

import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.common.di.modules
import org.kodein.di.DI

/**
 * Imports the core addon module of the injector and installs all addon modules.
 *
 * @param injector the actual [AddonInjectorImpl] implementation.
 */
internal class AddonInjectorModule(private val injector: AddonInjectorImpl) : (DI.MainBuilder) -> Unit {
    override operator fun invoke(builder: DI.MainBuilder) {
        // Imports the injector's core module before installing the addon modules from
        // AddonModulesInstaller.
        builder.import(injector.coreAddonModule)
        builder.modules(AddonModulesInstaller)
    }
}
