/*
 * Second Kodein type token subclass that captures the AudioManager type.
 */
package com.sky.core.player.sdk.di

public class AudioManagerTypeRef2 : org.kodein.type.TypeReference<android.media.AudioManager>() { }
