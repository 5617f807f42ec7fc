/*
 * Exposes a DI container together with the mutable configuration and video platform integration
 * provider it serves.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import org.kodein.di.DIAware

interface CoreInjector : DIAware {
    var configuration: Configuration
    var videoPlatformIntegrationProvider: VideoPlatformIntegrationProvider
}
