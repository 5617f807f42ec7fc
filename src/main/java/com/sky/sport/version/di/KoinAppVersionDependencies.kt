package com.sky.sport.version.di

import app.di.version.appVersionModule
import org.koin.dsl.module

val appVersionDependencies = module {
    // Includes the appVersionModule definitions in this Koin module.
    includes(appVersionModule)
}
