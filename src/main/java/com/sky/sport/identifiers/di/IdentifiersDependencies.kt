/*
 * Registers both identifier classes as Koin singletons, so all injections share one cached
 * advertising id.
 */
package com.sky.sport.identifiers.di

import com.sky.sport.identifiers.AdvertisingIdentifier
import com.sky.sport.identifiers.UserIdentifier
import org.koin.dsl.module

val identifiersDependencies = module {
    single { AdvertisingIdentifier(get()) }
    single { UserIdentifier(get()) }
}
