/*
 * Captures the ContextWrapper type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class ContextWrapperTypeRef1 : org.kodein.type.TypeReference<com.sky.core.player.sdk.common.ContextWrapper>() { }
