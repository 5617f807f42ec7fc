package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import org.kodein.type.TypeReference

/**
 * Subclassing captures VideoPlatformIntegrationProvider as a type token that survives JVM erasure.
 * Subclassing keeps the generic type readable at runtime for Kodein lookups.
 */
class VideoPlatformIntegrationProviderTypeReference : TypeReference<VideoPlatformIntegrationProvider>()
