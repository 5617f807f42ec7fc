/*
 * Second Kodein type token subclass that captures the Configuration type.
 */
package com.sky.core.player.sdk.di

public class ConfigurationTypeRef2 : org.kodein.type.TypeReference<com.sky.core.player.sdk.data.Configuration>() { }
