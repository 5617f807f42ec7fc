/*
 * Fourth Kodein type token subclass that captures the ContextWrapper type.
 */
package com.sky.core.player.sdk.di

public class ContextWrapperTypeRef4 : org.kodein.type.TypeReference<com.sky.core.player.sdk.common.ContextWrapper>() { }
