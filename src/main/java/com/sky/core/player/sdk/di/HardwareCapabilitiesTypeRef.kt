/*
 * Captures the HardwareCapabilities type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class HardwareCapabilitiesTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.HardwareCapabilities>() { }
