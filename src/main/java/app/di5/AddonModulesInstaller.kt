/*
 * Registers the fixed set of addon DI modules on a ModulesBuilder. AddonInjectorModule passes this
 * object to builder.modules after importing the core addon module, so these modules are added on
 * top of that core module.
 */
package app.di5

import com.sky.core.player.sdk.addon.di.AdobeMediaModule
import com.sky.core.player.sdk.addon.di.ContentProtectionModule
import com.sky.core.player.sdk.addon.di.CoroutinesModule
import com.sky.core.player.sdk.addon.di.EventBoundaryModule
import com.sky.core.player.sdk.addon.di.FreeWheelModule
import com.sky.core.player.sdk.addon.di.MParticleModule
import com.sky.core.player.sdk.addon.di.RalneTixModule
import com.sky.core.player.sdk.addon.di.PlatformAddonModule
import com.sky.core.player.sdk.addon.di.UrlEncoderModule
import com.sky.core.player.sdk.common.di.ModulesBuilder

/**
 * Adds all addon modules to the [ModulesBuilder].
 */
internal object AddonModulesInstaller : (ModulesBuilder) -> Unit {
    override operator fun invoke(builder: ModulesBuilder) {
        // Inside with(builder), each unary plus resolves against the builder, so each module
        // object created on the lines below is handed to it, one per line.
        with(builder) {
            +CoroutinesModule()
            +ContentProtectionModule()
            +EventBoundaryModule()
            +RalneTixModule()
            +FreeWheelModule()
            +AdobeMediaModule()
            +MParticleModule()
            +UrlEncoderModule()
            +PlatformAddonModule()
        }
    }
}
