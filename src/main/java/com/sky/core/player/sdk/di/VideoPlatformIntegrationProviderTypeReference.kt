/*
 * Captures VideoPlatformIntegrationProvider as a full generic type, so Kodein can key bindings by
 * it.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import org.kodein.type.TypeReference

class VideoPlatformIntegrationProviderTypeReference : TypeReference<VideoPlatformIntegrationProvider>()
