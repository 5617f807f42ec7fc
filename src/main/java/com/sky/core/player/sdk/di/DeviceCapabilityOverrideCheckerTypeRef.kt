/*
 * Captures the DeviceCapabilityOverrideChecker type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class DeviceCapabilityOverrideCheckerTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker>() { }
