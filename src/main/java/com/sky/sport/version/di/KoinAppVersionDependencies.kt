package com.sky.sport.version.di

import app.di.version.AppVersionModule
import org.koin.dsl.module

val appVersionDependencies = module {
    // Applies the AppVersionModule definitions to this Koin module.
    AppVersionModule.instance.invoke(this)
}
