/*
 * Second Kodein type token subclass that captures the DisplayManagerCompat type.
 */
package com.sky.core.player.sdk.di

public class DisplayManagerCompatTypeRef2 : org.kodein.type.TypeReference<androidx.core.hardware.display.DisplayManagerCompat>() { }
