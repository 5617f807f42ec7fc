/*
 * Captures the nested CacheDataSource.Factory type as a Kodein type token.
 */
package com.sky.core.player.sdk.di

public class CacheDataSourceFactoryTypeRef1 : org.kodein.type.TypeReference<androidx.media3.datasource.cache.CacheDataSource.Factory>() { }
