/*
 * Second Kodein type token subclass that captures the BuildPropProvider type.
 */
package com.sky.core.player.sdk.di

public class BuildPropProviderTypeRef2 : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.BuildPropProvider>() { }
