/*
 * Second Kodein type token subclass that captures the Int type.
 */
package com.sky.core.player.sdk.di

public class IntegerTypeRef2 : org.kodein.type.TypeReference<Int>() { }
