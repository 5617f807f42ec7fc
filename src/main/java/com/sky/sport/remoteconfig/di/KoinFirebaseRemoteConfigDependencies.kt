package com.sky.sport.remoteconfig.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sky.sport.di.isDebug
import com.sky.sport.remoteconfig.FirebaseRemoteConfigReporter
import org.koin.dsl.module

/**
 * The remote-config reporter, over the app's default FirebaseRemoteConfig instance.
 */
val firebaseRemoteConfigDependencies = module {
    single { FirebaseRemoteConfigReporter(FirebaseRemoteConfig.getInstance(), get(isDebug)) }
}
