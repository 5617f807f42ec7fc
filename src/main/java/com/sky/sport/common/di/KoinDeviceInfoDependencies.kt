package com.sky.sport.common.di

import com.sky.sport.common.domain.DeviceInfo
import com.sky.sport.di.deviceModel
import com.sky.sport.di.deviceOS
import org.koin.dsl.module

val deviceInfo =
    module {
        // Each get() resolves one DeviceInfo argument from the graph by its qualifier.
        single<DeviceInfo> { DeviceInfo(get(deviceModel), get(deviceOS)) }
    }
