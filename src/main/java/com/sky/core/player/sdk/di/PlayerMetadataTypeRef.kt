/*
 * Captures the addon PlayerMetadata type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class PlayerMetadataTypeRef : org.kodein.type.TypeReference<com.sky.core.player.addon.common.internal.data.PlayerMetadata>() { }
