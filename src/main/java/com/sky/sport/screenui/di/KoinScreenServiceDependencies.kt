/*
 * Registers one shared ScreenServiceImpl as ScreenService. Its third argument is the binding
 * qualified by commonHeaders.
 */
package com.sky.sport.screenui.di

import com.sky.sport.di.commonHeaders
import com.sky.sport.screen.domain.ScreenService
import com.sky.sport.screen.domain.ScreenServiceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val screenService: Module = module {
    single<ScreenService> { ScreenServiceImpl(get(), get(), get(commonHeaders)) }
}
