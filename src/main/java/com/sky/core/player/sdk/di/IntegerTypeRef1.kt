/*
 * Captures the Int type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class IntegerTypeRef1 : org.kodein.type.TypeReference<Int>() { }
