/*
 * Binds ScreenRepository to one shared NetworkScreenRepository built from four resolved
 * dependencies, and loads the screenService bindings with it.
 */
package com.sky.sport.screenui.di

import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screenui.data.NetworkScreenRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val screenRepository: Module = module {
    includes(screenService)
    single<ScreenRepository> { NetworkScreenRepository(get(), get(), get(), get()) }
}
