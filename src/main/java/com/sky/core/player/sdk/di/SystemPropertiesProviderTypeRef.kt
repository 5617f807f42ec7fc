/*
 * Captures the SystemPropertiesProvider type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class SystemPropertiesProviderTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.SystemPropertiesProvider>() { }
