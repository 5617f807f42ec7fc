/*
 * Captures the concrete Display4kCheckerImpl type as a Kodein type token.
 */
package com.sky.core.player.sdk.di

public class Display4kCheckerImplTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.Display4kCheckerImpl>() { }
