/*
 * Third Kodein type token subclass that captures the MediaCodecList type.
 */
package com.sky.core.player.sdk.di

public class MediaCodecListTypeRef3 : org.kodein.type.TypeReference<android.media.MediaCodecList>() { }
