package com.sky.sport.group.streaming.di

import app.streaming.di.StreamingModuleInstaller
import com.sky.sport.group.streaming.domain.geo.GeoLocationRepository
import com.sky.sport.group.streaming.domain.geo.NetworkGeoLocationRepository
import org.koin.dsl.module

internal val geoLocationRepositoryDependencies = module {
    // Resolved lazily as one shared instance; the constructor arguments are looked up by type.
    single<GeoLocationRepository> { NetworkGeoLocationRepository(get(), get(), get()) }
    // The InitService the repository fetches with: the streaming installer's binding.
    StreamingModuleInstaller.initServiceInstaller(this)
}
