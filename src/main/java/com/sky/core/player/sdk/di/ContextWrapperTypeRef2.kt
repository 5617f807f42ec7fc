/*
 * Second Kodein type token subclass that captures the ContextWrapper type.
 */
package com.sky.core.player.sdk.di

public class ContextWrapperTypeRef2 : org.kodein.type.TypeReference<com.sky.core.player.sdk.common.ContextWrapper>() { }
