package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.ModulesBuilder

/**
 * Registers all modules of the core injector's DI container, in order.
 * Receiver is [ModulesBuilder] so module instances are registered directly.
 */
class ModulesInitializer(
    private val injector: CoreInjectorImpl,
) : Function1<ModulesBuilder, Unit> {
    /**
     * Modules are added in the order written. The core and DRM main modules come from the
     * injector's creators, while every other module is constructed directly here.
     */
    override fun invoke(builder: ModulesBuilder) {
        builder.apply {
            with(injector) {
                +coreModuleCreator.invoke()
                +CoreSDKModule()
                +PrefetchCoreModule()
                +CapabilitiesModule()
                +AndroidCoreModule()
                +AddOnComponentsModule()
                +OvpModule()
                +BookmarkModule()
                +drmMainModuleCreator.invoke()
                +DownloadCoreModule()
                +ConnectionMonitorModule()

                +PlayerModule()
                +PlayerEngineModule()

                +FlavorDependentModule()
            }
        }
    }
}
