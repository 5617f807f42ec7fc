/*
 * Captures the concrete TTMLParserImpl type as a Kodein type token.
 */
package com.sky.core.player.sdk.di

public class TTMLParserImplTypeRef : org.kodein.type.TypeReference<com.sky.core.player.sdk.addon.ttml.TTMLParserImpl>() { }
