/*
 * Captures the MediaCodecList type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class MediaCodecListTypeRef1 : org.kodein.type.TypeReference<android.media.MediaCodecList>() { }
