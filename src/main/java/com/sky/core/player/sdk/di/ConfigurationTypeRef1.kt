/*
 * Captures the SDK Configuration type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class ConfigurationTypeRef1 : org.kodein.type.TypeReference<com.sky.core.player.sdk.data.Configuration>() { }
