/*
 * Captures the BuildPropProvider type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class BuildPropProviderTypeRef1 : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.BuildPropProvider>() { }
