/*
 * Captures the MediaFactory type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class MediaFactoryTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.playerEngine.playerBase.MediaFactory>() { }
