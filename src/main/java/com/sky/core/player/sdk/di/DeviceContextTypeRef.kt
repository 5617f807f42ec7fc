/*
 * Captures the addon DeviceContext type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class DeviceContextTypeRef : org.kodein.type.TypeReference<com.sky.core.player.addon.common.DeviceContext>() { }
