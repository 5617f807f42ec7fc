/*
 * Builds the SDK's root Kodein container from an internal module plus the feature modules. The
 * internal module exposes the wrapped context, the injector itself under a tag, and the two
 * late-set properties through providers, so each lookup reads the property's current value. Both
 * properties must be assigned before anything that depends on them is resolved, or
 * Delegates.notNull throws.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import kotlin.properties.Delegates
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Core dependency injector
 */
internal class CoreInjectorImpl(
    contextWrapper: ContextWrapper,
    private val coreModuleCreator: () -> CoreModule = { CoreModule() },
    private val drmMainModuleCreator: () -> DrmMainModule = { DrmMainModule() }
) : CoreInjector {
    override var videoPlatformIntegrationProvider: VideoPlatformIntegrationProvider by Delegates.notNull()
    override var configuration: Configuration by Delegates.notNull()

    private val internalModule = DI.Module("InternalModule") {
        bind<ContextWrapper>() with singleton { contextWrapper }
        // Modules can obtain this injector itself through the CORE_INJECTOR tag.
        bind<DIAware>(tag = CoreModule.CORE_INJECTOR) with singleton { this@CoreInjectorImpl }
        bind<Configuration>() with provider { configuration }
        bind<VideoPlatformIntegrationProvider>() with provider { videoPlatformIntegrationProvider }
    }

    // importOnce skips a module already imported under the same name, so modules the flavor module
    // also imports are added only once.
    override val di = DI {
        import(internalModule, false)
        // The creator lambdas run when the container is built, so a caller can substitute these
        // two modules.
        importOnce(coreModuleCreator().module(), true)
        importOnce(CapabilitiesModule().module(), true)
        importOnce(AndroidCoreModule().module(), true)
        importOnce(AddOnComponentsModule().module(), true)
        importOnce(OvpModule().module(), true)
        importOnce(BookmarkModule().module(), true)
        importOnce(drmMainModuleCreator().module(), true)
        importOnce(DownloadCoreModule().module(), true)
        importOnce(ConnectionMonitorModule().module(), true)
        importOnce(PlayerModule().module(), true)
        importOnce(PlayerEngineModule().module(), true)
        // The flavor's module imports the DRM, download and prefetch modules, then binds the player's capabilities,
        // media factory, error checker and platform services.
        importOnce(FlavorDependentModule().module(), true)
        importOnce(PrefetchCoreModule().module(), true)
        importOnce(PrefetchModule().module(), true)
    }
}
