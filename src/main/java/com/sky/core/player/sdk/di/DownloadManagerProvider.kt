/*
 * Creates the DownloadManagerImpl, but only after checking that the bound
 * VideoPlatformIntegrationProvider is an OVPIntegrationProvider.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.downloads.DownloadManagerImpl
import com.sky.core.player.sdk.ovpService.OVPIntegrationProvider
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * When the check fails, require throws IllegalArgumentException with the given message, so
 * resolving the manager fails and no manager is built. On success the manager receives the whole
 * container.
 */
internal val DownloadManagerProvider: NoArgBindingDI<Any>.() -> DownloadManagerImpl = {
    // downloads are only supported with an OVP integration provider
    require(instance<VideoPlatformIntegrationProvider>() is OVPIntegrationProvider) { "This is not a valid Provider." }
    DownloadManagerImpl(di)
}
