package com.sky.sport.config.di

import android.content.Context
import app.config.di.ConfigModule
import org.koin.core.module.Module
import org.koin.dsl.module

val configServiceRetrofitDependencies: Module = module(createdAtStart = false) {
    ConfigModule.registerConfigService(this, ::baseUrl)
}

/**
 * Config request paths resolve against this versioned base; Retrofit needs the trailing slash.
 */
fun baseUrl(context: Context): String {
    return "https://gateway.example/sportapp/v9/"
}
