/*
 * Second Kodein type token subclass capturing the CacheDataSource.Factory type.
 */
package com.sky.core.player.sdk.di

public class CacheDataSourceFactoryTypeRef2 : org.kodein.type.TypeReference<androidx.media3.datasource.cache.CacheDataSource.Factory>() { }
