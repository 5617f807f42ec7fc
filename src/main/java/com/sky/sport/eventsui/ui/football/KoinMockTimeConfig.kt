/*
 * Koin setup block that, when invoked on a KoinApplication, registers the mockTimeDependencies
 * module with it.
 */
package com.sky.sport.eventsui.ui.football

import com.sky.sport.common.di.mockTimeDependencies

import org.koin.core.KoinApplication

object KoinMockTimeConfig : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.modules(mockTimeDependencies)
    }
}
