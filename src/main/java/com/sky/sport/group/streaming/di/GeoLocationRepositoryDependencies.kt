package com.sky.sport.group.streaming.di

import com.sky.sport.group.streaming.domain.geo.GeoLocationRepository
import com.sky.sport.group.streaming.domain.geo.NetworkGeoLocationRepository
import org.koin.dsl.module

internal val geoLocationRepositoryDependencies = module {
    // Resolved lazily as one shared instance; the constructor arguments are looked up by type.
    single<GeoLocationRepository> { NetworkGeoLocationRepository(get(), get(), get()) }
}
