package com.sky.sport.remoteconfig.di

import org.koin.dsl.module

/**
 * No definitions are declared, so loading this adds nothing to Koin.
 */
val firebaseRemoteConfigDependencies = module {
}
