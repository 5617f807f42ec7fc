/*
 * Registers ModalRepository as a Koin singleton, so every injection shares one stored modal.
 */
package com.sky.sport.commonui.di

import com.sky.sport.commonui.domain.ModalRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val commonUiDomainDependencies = module {
    singleOf(::ModalRepository)
}
