/*
 * Captures the generic AudioManager type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class AudioManagerTypeRef1 : org.kodein.type.TypeReference<android.media.AudioManager>() { }
