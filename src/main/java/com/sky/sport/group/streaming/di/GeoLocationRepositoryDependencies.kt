package com.sky.sport.group.streaming.di

import com.sky.sport.group.streaming.domain.geo.GeoLocationRepository
import org.koin.dsl.module

internal val geoLocationRepositoryDependencies = module {
    // Resolved lazily as one shared instance; the constructor argument is looked up by type.
    single<GeoLocationRepository> { GeoLocationRepositoryImpl(get()) }
}
