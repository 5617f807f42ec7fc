/*
 * Captures the MediaDrmCapabilities type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class MediaDrmCapabilitiesTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.MediaDrmCapabilities>() { }
