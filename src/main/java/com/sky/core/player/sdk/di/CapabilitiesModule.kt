/*
 * Registers capability-related components in a Kodein module: one shared file access provider, ad
 * position calculator and device capability override checker, plus a factory under the
 * session-scope tag that builds a new Capabilities object on every retrieval.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.common.di.Module
import com.sky.core.player.sdk.sessionController.AdPositionCalculator
import com.sky.core.player.sdk.sessionController.SessionCapabilities
import com.sky.core.player.sdk.sessionController.SessionCapabilitiesArgs
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.FileAccessProvider
import com.sky.core.player.sdk.util.FileAccessProviderImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Module for capability components
 */
internal class CapabilitiesModule : Module {
    override fun module() = DI.Module("CapabilitiesModule") {
        bind<FileAccessProvider>() with singleton { FileAccessProviderImpl() }
        // Session-scoped capabilities, built per session from its arguments
        bind<Capabilities>(tag = CoreModule.CAPABILITIES_SCOPE_SESSION) with factory(creator = SessionCapabilitiesFactory.instance)
        bind<AdPositionCalculator>() with singleton { AdPositionCalculator() }
        // The three constructor arguments are resolved by type from the enclosing container when
        // the singleton is first requested, so matching bindings must exist in a module imported
        // alongside this one.
        bind<DeviceCapabilityOverrideChecker>() with singleton { DeviceCapabilityOverrideChecker(instance(), instance(), instance()) }
    }
}
