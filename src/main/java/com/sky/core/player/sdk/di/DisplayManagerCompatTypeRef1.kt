/*
 * Captures the DisplayManagerCompat type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class DisplayManagerCompatTypeRef1 : org.kodein.type.TypeReference<androidx.core.hardware.display.DisplayManagerCompat>() { }
