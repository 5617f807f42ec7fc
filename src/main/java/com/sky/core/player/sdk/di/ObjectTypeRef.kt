/*
 * Captures the Any type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class ObjectTypeRef : org.kodein.type.TypeReference<Any>() { }
