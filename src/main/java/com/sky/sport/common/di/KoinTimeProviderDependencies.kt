/*
 * Offers two Koin modules that each bind a TimeProvider singleton: one is backed by
 * SystemTimeProvider and the other by MockTimeProvider. Both bind the same type.
 */
package com.sky.sport.common.di

import com.sky.sport.common.domain.provider.MockTimeProvider
import com.sky.sport.common.domain.provider.SystemTimeProvider
import com.sky.sport.common.domain.provider.TimeProvider
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val timeDependencies =
    module {
        singleOf(::SystemTimeProvider) { bind<TimeProvider>() }
    }

val mockTimeDependencies =
    module {
        singleOf(::MockTimeProvider) { bind<TimeProvider>() }
    }
