package com.sky.sport.config.di

import android.content.Context
import app.config.di.ConfigModule
import org.koin.core.module.Module
import org.koin.dsl.module

val configServiceRetrofitDependencies: Module = module(createdAtStart = false) {
    ConfigModule.registerConfigService(this)
}

/**
 * Config request paths resolve against this versioned base; Retrofit needs the trailing slash.
 * A base chosen in the environment switcher (stored in "switchEnv" under "debugBaseUrl") wins.
 */
fun baseUrl(context: Context): String {
    return context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE)
        .getString("debugBaseUrl", null)
        ?: "https://gateway.example/sportapp/v9/"
}
