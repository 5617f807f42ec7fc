package com.sky.sport.common.di

import org.koin.dsl.module

val deviceInfo =
    module {
        // Each get() resolves one deviceInfo argument from the graph by type.
        single<DeviceInfo> { deviceInfo(get(), get(), get()) }
    }
