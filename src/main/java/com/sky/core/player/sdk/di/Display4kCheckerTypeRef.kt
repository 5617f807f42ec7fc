/*
 * Captures the Display4kChecker interface type as a Kodein type token.
 */
package com.sky.core.player.sdk.di

public class Display4kCheckerTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.util.Display4kChecker>() { }
